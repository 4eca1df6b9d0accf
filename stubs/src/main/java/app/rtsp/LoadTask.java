// androidx-part:generated
// Stand-in for RtpDataLoadable.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class LoadTask {
}
