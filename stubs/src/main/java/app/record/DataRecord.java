// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.record;

public class DataRecord {
    public DataRecord(int p0) {
    }
    public DataRecord(int p0, app.rtsp.RtspHeaders p1, java.lang.Object p2) {
    }
}
