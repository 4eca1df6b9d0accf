/* Stand-in for kotlin.coroutines.jvm.internal.BaseContinuationImpl under its minified name: a continuation that
   hands its result on to the completion it was made for. */
package cb;

public abstract class a_2 implements ab.d_2 {
    protected final kotlin.coroutines.Continuation<Object> completion;

    @SuppressWarnings("unchecked")
    protected a_2(kotlin.coroutines.Continuation<?> completion) {
        this.completion = (kotlin.coroutines.Continuation<Object>) completion;
    }

    @Override
    public void resumeWith(Object result) {
        completion.resumeWith(result);
    }
}
