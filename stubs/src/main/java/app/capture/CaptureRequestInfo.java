// androidx-part:generated
// Stand-in for camera2 capture request info.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.capture;

public class CaptureRequestInfo {
}
