/* Stand-in for the R8 group of kotlin.jvm.internal.FunctionReferenceImpl bound references with a kind as the last
   argument; kind 8 is CommerceView's this::shareStatement (the reconciliation share button's action). */
package app.task;

import app.customer.CommerceView;

public class MethodAction extends kb.g_2 implements jb.a_2, app.functions.Callback0 {
    public final int kind;

    public MethodAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ((CommerceView) this.receiver).shareStatement();
        return kotlin.Unit.INSTANCE;
    }
}
