/* Stand-in for kotlinx.coroutines.flow.MutableSharedFlow under a renamed name, with collect in the explicit
   continuation form; hands on to a real MutableSharedFlow. */
package flow;

import app.flow.HandlerRequest;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public class SharedStreamSource {
    private final MutableSharedFlow<Object> flow;

    public SharedStreamSource(int replay, int extraBufferCapacity, BufferOverflow overflow) {
        this.flow = SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, overflow);
    }

    /** Collects every value into the collector; a shared flow's collect never completes normally. */
    @SuppressWarnings("unchecked")
    public Object collect(HandlerRequest collector, Continuation<?> continuation) {
        return flow.collect(collector, (Continuation<Object>) continuation);
    }
}
