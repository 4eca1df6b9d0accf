// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class RangeHeader {
    public static app.rtsp.RangeHeader defaultRange;
    public java.lang.Object startUs;
    public static app.rtsp.RangeHeader parse(java.lang.String p0) {
        return null;
    }
}
