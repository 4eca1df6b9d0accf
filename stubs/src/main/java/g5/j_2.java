/* Stand-in for the suspend block of kotlinx.coroutines.channels.trySendBlocking under its minified name (an R8
   group; kind 5 is that block): run by runBlocking, it sends the element, suspending while the channel is full,
   and gives a tb.o_2 ChannelResult: Unit when sent, a tb.n_2 holding the cause when the channel was closed. */
package g5;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class j_2 implements Function2<Object, Continuation<Object>, Object> {
    public final kotlinx.coroutines.channels.SendChannel channel;
    public final Object element;
    public final int kind;

    public j_2(kotlinx.coroutines.channels.SendChannel channel, Object element, Continuation<?> unused, int kind) {
        this.channel = channel;
        this.element = element;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Continuation<Object> completion) {
        Continuation<Object> afterSend = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                completion.resumeWith(outcome(result instanceof Result.Failure ? ((Result.Failure) result).exception : null));
            }
        };
        Object sent;
        try {
            sent = channel.send(element, afterSend);
        } catch (Throwable closed) {
            return outcome(closed);
        }
        return sent == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? sent : outcome(null);
    }

    private static tb.o_2 outcome(Throwable failure) {
        return new tb.o_2(failure == null ? wa.k_2.a : new tb.n_2(failure));
    }
}
