package app.ui;

import app.keyboard.CustomerLockView;

/**
 * Tap on the locked customer's name in the product lookup panel: opens the customer menu
 * (view or change the customer) through the lock view's menu action.
 */
public final class IndexedAction implements jb.a_2 {
    public final int kind;
    public final CustomerLockView view;
    public final String name;

    public IndexedAction(int kind, CustomerLockView view, String name) {
        this.kind = kind;
        this.view = view;
        this.name = name;
    }

    @Override
    public final Object b() {
        if (view.isAttachedToWindow() && view.isShown()) {
            ((kotlin.jvm.functions.Function0) view.menuAction).invoke();
        }
        return wa.k_2.a;
    }
}
