/*
 * Closes the held PopupWindow as soon as the observed view leaves its window, so the popup does
 * not outlive its anchor; both modes act the same, and attaching only checks the view for null.
 */
package app.customer;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissOnDetachListener implements View.OnAttachStateChangeListener {

    public final PopupWindow window;

    public final int mode;

    public DismissOnDetachListener(PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.window = popupWindow;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (mode) {
            default:
                view.getClass();
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (mode) {
            case 0:
                view.getClass();
                window.dismiss();
                return;

            default:
                view.getClass();
                window.dismiss();
                return;
        }
    }
}
