/* Stand-in for kotlinx.coroutines.flow's catchImpl (the body of the catch operator) under a renamed holder; hands
   on to kotlinx. Kotlin code calls it through INSTANCE, so catchFailure is a suspend call there. */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class HandlerFlows {
    public static final HandlerFlows INSTANCE = new HandlerFlows();

    private HandlerFlows() {
    }

    /**
     * Collects upstream into collector; returns the exception the upstream failed with, or null when it
     * completed. Exceptions thrown by collector itself and cancellation are rethrown.
     */
    public Object catchFailure(HandlerFlow upstream, HandlerRequest collector,
            Continuation<? super Throwable> continuation) {
        Flow<Object> flow = new Flow<Object>() {
            @Override
            public Object collect(FlowCollector<? super Object> downstream, Continuation<? super Unit> completion) {
                return upstream.invokeHandler(downstream::emit, completion);
            }
        };
        return FlowKt.catchImpl(flow, collector, continuation);
    }
}
