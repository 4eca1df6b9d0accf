/*
 * Adapts a one-argument callback: depending on mode it passes the argument on unchanged, passes a
 * Boolean derived from it, or passes it after treating it as a Boolean, and every branch returns
 * k_2.a.
 */
package app.customer;

import jb.l_2;
import kb.j_2;
import wa.e_2;
import wa.f;
import wa.k_2;

public final class ValueForwarder extends j_2 implements l_2 {
    /**
     * 0 forwards unchanged, 1 forwards a Boolean, and any other value takes the default branch.
     */
    public final int mode;
    public final kotlin.jvm.functions.Function1 delegate;

    public ValueForwarder(int mode, kotlin.jvm.functions.Function1 delegate) {
        super(1);
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.mode) {
            case 0:
                this.delegate.invoke(obj);
                return k_2.a;
            case 1:
                // Forwards whether the result holds a value rather than a failure
                this.delegate.invoke(Boolean.valueOf(!(((f) obj).a instanceof e_2)));
                return k_2.a;
            // The cast throws for a non-Boolean argument and the getClass call throws for null, so
            // the delegate only gets a non-null Boolean.
            default:
                ((Boolean) obj).getClass();
                this.delegate.invoke(obj);
                return k_2.a;
        }
    }
}
