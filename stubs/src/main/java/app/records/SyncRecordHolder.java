// androidx-part:generated
// Stand-in for image sync record holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.records;

public class SyncRecordHolder {
    public SyncRecordHolder(app.galdezo.SyncRecord p0) {
    }
}
