/* Stand-in for the continuation that Kotlin's createCoroutineFromSuspendFunction makes for a completion whose
   context is empty (RestrictedContinuationImpl) under its minified name. */
package bb;

public final class b_2 extends cb.a_2 {
    public b_2(kotlin.coroutines.Continuation<?> completion) {
        super(completion);
    }

    @Override
    public ab.h_2 getContext() {
        return ab.h_2.of(completion.getContext());
    }
}
