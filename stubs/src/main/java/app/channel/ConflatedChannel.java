/* Stand-in for kotlinx.coroutines.channels.ConflatedBufferedChannel (internal to kotlinx.coroutines) under a
   renamed name: a buffer of the given capacity that drops the oldest or the latest element when full instead of
   suspending the sender; hands on to the kotlinx class. */
package app.channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;

@SuppressWarnings("rawtypes")
public class ConflatedChannel<E> extends kotlinx.coroutines.channels.ConflatedBufferedChannel {
    /** raw super type, as app.channel.BufferedChannel; onUndeliveredElement is the renamed Function1. */
    @SuppressWarnings("unchecked")
    public ConflatedChannel(int capacity, BufferOverflow onBufferOverflow,
            app.function.Consumer<? super E> onUndeliveredElement) {
        super(capacity, onBufferOverflow, (Function1<Object, Unit>) (Function1<?, ?>) onUndeliveredElement);
    }
}
