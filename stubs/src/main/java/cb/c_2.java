/* Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under its minified name (base class of the code's
   suspend-function state machines): it extends the real class; j(result) is invokeSuspend, c caches the
   intercepted continuation, getContext() gives the context as an ab.h_2. */
package cb;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements ab.d_2 {
    /** the intercepted continuation, made once */
    public ab.d_2 c;

    public c_2(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    /** invokeSuspend(result) */
    public abstract Object j(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return j(result);
    }

    @Override
    public ab.h_2 getContext() {
        return ab.h_2.of(super.getContext());
    }
}
