/* Stand-in for kotlinx.coroutines.flow's fuseSharedFlow (an internal function) under a renamed name: a shared
   Stream with a buffer or context request is collected through kotlinx's buffer / flowOn operators. */
package flow;

import continuations.CoroutineContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class StreamOps {
    private StreamOps() {
    }

    /** Capacity 0 or -3 (optional channel) with SUSPEND adds nothing, so the stream itself is returned. */
    public static Stream fuse(Stream stream, CoroutineContext context, int capacity, BufferOverflow overflow) {
        if ((capacity == 0 || capacity == -3) && overflow == BufferOverflow.SUSPEND) {
            return stream;
        }
        Flow<Object> flow = new Flow<Object>() {
            @Override
            public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
                return stream.collect(collector::emit, resumable(continuation));
            }
        };
        // -3 asks for whatever buffer the channel picks by default (-2).
        Flow<Object> fused = FlowKt.buffer(flow, capacity == -3 ? -2 : capacity, overflow);
        if (context != null && context != EmptyCoroutineContext.INSTANCE) {
            fused = FlowKt.flowOn(fused, context);
        }
        Flow<Object> result = fused;
        return (collector, continuation) -> result.collect(collector, continuation);
    }

    @SuppressWarnings("unchecked")
    private static CoroutineContinuation resumable(Continuation<? super Unit> continuation) {
        if (continuation instanceof CoroutineContinuation) {
            return (CoroutineContinuation) continuation;
        }
        return new CoroutineContinuation() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                ((Continuation<Object>) continuation).resumeWith(result);
            }
        };
    }
}
