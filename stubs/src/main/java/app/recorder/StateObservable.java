// Stand-in for CameraX's androidx.camera.core.impl.MutableStateObservable as the video recorder uses it:
// holds the latest value posted to it.
package app.recorder;

public class StateObservable {
    private volatile Object value;

    public StateObservable(Object initial) {
        this.value = initial;
    }

    /** setState: the new value replaces the old one. */
    public void post(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
