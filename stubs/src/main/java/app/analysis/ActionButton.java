// Stand-in for camera2-pipe's stream/listener binding: the stream keys and the listener they report to.
package app.analysis;

import app.usecase.Callback;
import java.util.List;

public class ActionButton {
    public final List<String> keys;
    public final Callback callback;

    public ActionButton(List<String> keys, Callback callback) {
        this.keys = keys;
        this.callback = callback;
    }
}
