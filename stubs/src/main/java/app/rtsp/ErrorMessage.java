// androidx-part:generated
// Stand-in for RTSP error message.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class ErrorMessage {
    public ErrorMessage(java.lang.String p0) {
    }
}
