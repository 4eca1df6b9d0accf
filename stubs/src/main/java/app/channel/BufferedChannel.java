/* Stand-in for kotlinx.coroutines.channels.BufferedChannel (internal to kotlinx.coroutines) under a renamed
   name: a channel with a buffer of the given capacity (0 is a rendezvous, Int.MAX_VALUE unlimited); hands on
   to the kotlinx class. */
package app.channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public class BufferedChannel<E> extends kotlinx.coroutines.channels.BufferedChannel {
    /** raw super type: javac can't match the generic onSend clause that Kotlin's variance gives the kotlinx class */
    public BufferedChannel(int capacity, Function1<? super E, Unit> onUndeliveredElement) {
        super(capacity, onUndeliveredElement);
    }

    /** onUndeliveredElement given as the renamed Function1 app.function.Consumer. */
    @SuppressWarnings("unchecked")
    public BufferedChannel(int capacity, app.function.Consumer<? super E> onUndeliveredElement) {
        super(capacity, (Function1<Object, Unit>) (Function1<?, ?>) onUndeliveredElement);
    }
}
