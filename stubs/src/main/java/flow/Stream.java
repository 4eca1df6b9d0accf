/* Stand-in for kotlinx.coroutines.flow.Flow under a renamed name, in the form the .kt code overrides it: collect
   takes the continuation as an explicit last parameter and returns the result or COROUTINE_SUSPENDED. */
package flow;

import app.flow.HandlerRequest;
import continuations.CoroutineContinuation;

public interface Stream {
    Object collect(HandlerRequest collector, CoroutineContinuation continuation);
}
