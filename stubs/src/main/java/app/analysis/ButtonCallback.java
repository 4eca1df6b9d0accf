// Stand-in for CameraX's combined capture-session state callback (the app names it
// app.analysis.ButtonCallback): the callbacks it forwards to, in order.
package app.analysis;

import java.util.ArrayList;
import java.util.List;

public final class ButtonCallback extends app.capture.SessionCallback {
    public final List<Object> callbacks;

    public ButtonCallback(List<?> callbacks) {
        this.callbacks = new ArrayList<>(callbacks);
    }
}
