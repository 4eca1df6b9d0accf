package app.widget;

import android.graphics.Rect;
import android.view.View;

/**
 * Work posted to a view once it is laid out. Kind 1 brings the whole view on screen, so a message
 * just written into it is seen.
 */
public final class ViewTask implements Runnable {
    public final int kind;
    public final View view;

    public ViewTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (view.isAttachedToWindow()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
    }
}
