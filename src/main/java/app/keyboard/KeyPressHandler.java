package app.keyboard;

import app.task.KeypadPanel;

/**
 * Click of a keypad key. On the nine-key keypad it reports the key number (1..9) to the keypad's
 * onKey; in the symbol panel it hands the listener's input state to the button's action while the
 * panel is current and the button still shown.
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
        // The symbol panel's key is ActionLambda kind 7: the action gets the listener's input state.
        return new ActionLambda(panel, buttonRef, pressAction).b();
    }
}
