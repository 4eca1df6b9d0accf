// androidx-part:generated
// Stand-in for androidx.core.provider FontsContract/FontRequestWorker callback (onResult/onError, choreographer).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package callbacks;

public class AppUtils {
    public java.lang.Object onError(java.lang.Throwable p0) {
        return null;
    }
    public java.lang.Object onResult(app.analysis.BridgeState p0) {
        return null;
    }
}
