/* Stand-in for the continuation that Kotlin's createCoroutineFromSuspendFunction makes for a completion with a
   context (ContinuationImpl) under its minified name. */
package bb;

public final class c_2 extends cb.a_2 {
    private final kotlin.coroutines.CoroutineContext context;

    public c_2(kotlin.coroutines.Continuation<?> completion, kotlin.coroutines.CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public ab.h_2 getContext() {
        return ab.h_2.of(context);
    }
}
