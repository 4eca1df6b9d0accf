// androidx-part:generated
// Stand-in for RTSP user info record.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.record;

public class DataRecord {
    public DataRecord(int p0) {
    }
    public DataRecord(int p0, app.rtsp.RtspHeaders p1, java.lang.Object p2) {
    }
}
