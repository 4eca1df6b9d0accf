package app.octopus;

import app.events.Callback;

import app.task.CustomerData;

import android.view.View;

import java.net.URISyntaxException;

/**
 * createView may throw URISyntaxException, so callers must handle it; the other methods are show,
 * hide, bind and close hooks.
 */
public abstract class PanelController {
    public abstract View createView(CustomerData state) throws URISyntaxException;
    public abstract void onBind(Callback cb);
    public abstract void onClose(CloseReason reason);
    public abstract void onHide();
    public abstract void onShow();

    /** The no-argument panel reference of ActionDispatcher's last opcode: shows the panel again. */
    public static void handle(PanelController panel) {
        panel.onShow();
    }
}
