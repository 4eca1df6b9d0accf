/*
 * Callback sharing an AtomicBoolean: with kind 0, b() sets the flag and returns wa.k_2.a, and with
 * any other kind it returns the negated flag, so one instance can raise the flag and another can
 * test it.
 */
package app.keyboard;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagLambda extends kb.j_2 implements jb.a_2, app.functions.Callback0 {

    public final int kind;
    public final AtomicBoolean flag;

    public FlagLambda(AtomicBoolean flag, int kind) {
        super(0);
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                flag.set(true);
                return wa.k_2.a;
            default:
                return !flag.get();
        }
    }
}
