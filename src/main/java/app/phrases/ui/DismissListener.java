/*
 * Clears the owner's popup reference when that popup is dismissed, so the owner no longer holds a
 * closed popup. Kind 0 targets a PhraseManagerActivity; any other kind targets a CustomerLockView.
 */
package app.phrases.ui;

import android.view.KeyEvent;
import android.widget.PopupWindow;

import app.keyboard.CustomerLockView;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public DismissListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {

        switch (kind) {
            case 0 -> {
                PhraseManagerActivity obj = (PhraseManagerActivity) this.target;
                obj.popup = null;
                return;
            }
            default -> {
                CustomerLockView obj = (CustomerLockView) this.target;
                obj.popup = null;
                return;
            }
        }
        
    }
}
