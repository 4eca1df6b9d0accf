/* Stand-in for kotlinx.coroutines.flow.Flow under a renamed name: invokeHandler is collect, with the continuation
   as the explicit last parameter (Kotlin code overrides and calls it as a suspend function). */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HandlerFlow {
    Object invokeHandler(HandlerRequest request, Continuation<? super Unit> continuation);
}
