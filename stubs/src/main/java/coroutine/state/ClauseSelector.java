/* Stand-in for kotlinx.coroutines.selects.SelectImplementation under a renamed name: context is its coroutine
   context, select(continuation) is doSelect (waits for the first clause that is ready and gives its result);
   hands on to the kotlinx class (raw super type: javac can't match the generic clauses Kotlin's variance gives it). */
package coroutine.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ClauseSelector extends kotlinx.coroutines.selects.SelectImplementation {
    public final CoroutineContext context;

    public ClauseSelector(CoroutineContext context) {
        super(context);
        this.context = context;
    }

    /** doSelect(continuation) */
    public Object select(Continuation continuation) {
        return doSelect(continuation);
    }
}
