// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.core;

public class CameraExecutors {
    public kotlin.Lazy executorLazy;
    public java.lang.Object handler() {
        return null;
    }
}
