package app.keyboard;

import android.os.SystemClock;
import android.widget.Button;

import app.task.KeypadPanel;

/**
 * Click of a keypad key. On the nine-key keypad it reports the key number (1..9) to the keypad's
 * onKey; in the symbol panel it hands the press time to the button's action while the button is
 * still shown.
 */
public final class KeyPressHandler implements jb.a_2 {
    public final int keyNumber;
    public final KeypadPanel keypad;
    public final SymbolPanel panel;
    public final kb.p_2 buttonRef;
    public final jb.l_2 pressAction;

    public KeyPressHandler(int keyNumber, KeypadPanel keypad) {
        this.keyNumber = keyNumber;
        this.keypad = keypad;
        this.panel = null;
        this.buttonRef = null;
        this.pressAction = null;
    }

    public KeyPressHandler(SymbolPanel panel, kb.p_2 buttonRef, jb.l_2 pressAction) {
        this.keyNumber = 0;
        this.keypad = null;
        this.panel = panel;
        this.buttonRef = buttonRef;
        this.pressAction = pressAction;
    }

    @Override
    public final Object b() {
        if (keypad != null) {
            ((DelegateHolder) keypad.config).onKey.a(Integer.valueOf(keyNumber));
            return wa.k_2.a;
        }
        Button button = (Button) buttonRef.b;
        if (button != null && button.isAttachedToWindow() && button.isShown() && panel.isShown()) {
            pressAction.a(Long.valueOf(SystemClock.uptimeMillis()));
        }
        return wa.k_2.a;
    }
}
