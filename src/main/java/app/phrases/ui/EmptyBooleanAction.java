/*
 * Its single shared INSTANCE serves as a do-nothing default wherever a one-argument callback is
 * needed, such as SwipeRevealLayout's initial settle callback.
 */
package app.phrases.ui;

import functions.Consumer;
import lang.Unit;
import runtime.Lambda;

// Callback that ignores the boolean it receives
public final class EmptyBooleanAction extends Lambda implements Consumer {
    public static final EmptyBooleanAction INSTANCE = new EmptyBooleanAction(1);

    public EmptyBooleanAction(int i) {
        super(i);
    }

    @Override public final Object accept(Object p1) {
        ((Boolean)p1).booleanValue();
        return Unit.INSTANCE;
    }
}
