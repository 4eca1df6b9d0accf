/* Stand-in for the action of kotlinx.coroutines.flow's catch operator (suspend FlowCollector.(Throwable) -> Unit)
   under a renamed name; handle is called as a suspend function from Kotlin (explicit continuation here). */
package app.actions;

import app.flow.HandlerRequest;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FailureAction {
    Object handle(HandlerRequest collector, Throwable failure, Continuation<? super Unit> continuation);
}
