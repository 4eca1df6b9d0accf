// Stand-in for the camera image reader's forwarding listener: the wrapping reader (owner) hands
// its own image-available events on to the listener it was given. kind names the forwarding form.
package app.analysis;

import app.imaging.ImageListener;

public class ListenerBridge extends ImageListener {
    public final int kind;
    public final Object owner;
    public final ImageListener listener;

    public ListenerBridge(int kind, Object owner, ImageListener listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }
}
