package app.ui;

import android.graphics.Rect;
import android.widget.LinearLayout;

import app.keyboard.OrderDetailView;
import app.keyboard.RenderAllowedTask;
import app.keyboard.RenderGoAction;

/**
 * Posted after a render of the tag editor that asked for scrolling: brings the save row on screen
 * while that render is still the current one, and clears the request.
 */
public final class DeferredRenderTask implements Runnable {
    public final OrderDetailView view;
    public final RenderAllowedTask isActive;
    public final LinearLayout actionLayout;
    public final RenderGoAction allowedAction;
    public final int kind;

    public DeferredRenderTask(OrderDetailView view, RenderAllowedTask isActive, LinearLayout actionLayout,
                              RenderGoAction allowedAction, int kind) {
        this.view = view;
        this.isActive = isActive;
        this.actionLayout = actionLayout;
        this.allowedAction = allowedAction;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!actionLayout.isAttachedToWindow() || !((Boolean) isActive.b()).booleanValue()) {
            return;
        }
        view.scrolled = false;
        actionLayout.requestRectangleOnScreen(new Rect(0, 0, actionLayout.getWidth(), actionLayout.getHeight()), true);
    }
}
