// Stand-in for camera2-pipe's session config owner: the listener its requests report to.
package app.usecase;

public class SpecOwner {
    public final Callback callback;

    public SpecOwner(Callback callback) {
        this.callback = callback;
    }
}
