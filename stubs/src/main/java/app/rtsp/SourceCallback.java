// androidx-part:generated
// Stand-in for the RTSP media source's timing listener (a lambda holding the source it updates).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class SourceCallback {
    public java.lang.Object target;
}
