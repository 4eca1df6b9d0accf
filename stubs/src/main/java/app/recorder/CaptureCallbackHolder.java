// androidx-part:generated
// Stand-in for CameraX future/callback holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.recorder;

public class CaptureCallbackHolder {
    public app.analysis.CaptureErrorInfo errorInfo;
}
