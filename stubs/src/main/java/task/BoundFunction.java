/* Stand-in for the R8 group of kotlin.jvm.internal.FunctionReferenceImpl bound references that CommerceView hands
   its job queue (the last argument is the kind): 1 is this::current (whether the panel is still the live one),
   2 is this::render (redraw). */
package task;

import app.customer.CommerceView;

public class BoundFunction extends kb.g_2 implements jb.a_2, app.functions.Callback0 {
    public final int kind;

    public BoundFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        CommerceView view = (CommerceView) this.receiver;
        if (kind == 1) {
            return Boolean.valueOf(view.current());
        }
        view.render();
        return kotlin.Unit.INSTANCE;
    }
}
