// androidx-part:generated
// Stand-in for androidx.camera.core.impl.Observable.Observer (onNewData/onError).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class ValueObserver {
    public java.lang.Object onError(java.lang.Exception p0) {
        return null;
    }
    public java.lang.Object onValue(java.lang.Object p0) {
        return null;
    }
}
