/* Stand-in for kotlinx.coroutines.channels.ChannelKt.Channel(capacity, onBufferOverflow, onUndeliveredElement)
   under a renamed name (create; mask bit 2 means the default overflow policy, SUSPEND); hands on to kotlinx. */
package support;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

public class ChannelFactory {
    @SuppressWarnings("unchecked")
    public static channels.ItemChannel create(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int mask) {
        BufferOverflow overflow = (mask & 2) != 0 || onBufferOverflow == null ? BufferOverflow.SUSPEND : onBufferOverflow;
        return new channels.ItemChannel(ChannelKt.Channel(capacity, overflow, onUndeliveredElement));
    }
}
