// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package androidx.lifecycle;

public class LifecycleRegistry {
    public java.lang.Object handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event p0) {
        return null;
    }
}
