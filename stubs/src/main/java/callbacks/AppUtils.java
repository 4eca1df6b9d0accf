// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package callbacks;

public class AppUtils {
    public java.lang.Object onError(java.lang.Throwable p0) {
        return null;
    }
    public java.lang.Object onResult(app.analysis.BridgeState p0) {
        return null;
    }
}
