// Stand-in for a lifecycle-bound LiveData observer wrapper (CameraX / androidx.lifecycle): the
// owner whose lifecycle the observer was added to. Nothing is observed here.
package app.camera;

public class ObserverEntry {
    /** The owner's side the code reaches: its lifecycle. */
    public interface Owner {
        androidx.lifecycle.Lifecycle lifecycle();
    }

    public Owner owner;

    public Owner owner() {
        return owner;
    }
}
