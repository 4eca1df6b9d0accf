// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.camera;

public class ValueObserver {
    public java.lang.Object onError(java.lang.Exception p0) {
        return null;
    }
    public java.lang.Object onValue(java.lang.Object p0) {
        return null;
    }
}
