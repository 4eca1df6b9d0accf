package actions;

import app.keyboard.LegendButton;

/**
 * Touch token of a key. The bar keeps the token of the key whose press is open; a new touch runs
 * the old token, which (kind 18) ends that key's pending press.
 */
public final class ButtonLambda implements jb.a_2 {
    public final int kind;
    public final Object target;

    public ButtonLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b() {
        if (kind == 18) {
            ((LegendButton) target).cancelPendingPress();
        }
        return wa.k_2.a;
    }
}
