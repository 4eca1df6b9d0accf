/* Stand-in for kotlinx.coroutines.channels.Channel (the BufferedChannel calls the code makes) under a renamed
   name: close(cause, cancel) closes or cancels it, poll() is tryReceive (the element, or a channels.EndMarker
   when nothing can be received now); hands on to a kotlinx channel. */
package channels;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.channels.Channel;

public class ItemChannel {
    public final Channel<Object> delegate;

    public ItemChannel(Channel<Object> delegate) {
        this.delegate = delegate;
    }

    /** closeOrCancelImpl(cause, cancel): false when the channel was already closed */
    public boolean close(Throwable cause, boolean cancel) {
        if (cancel) {
            if (delegate.isClosedForSend()) {
                return false;
            }
            delegate.cancel(cause instanceof CancellationException ? (CancellationException) cause : new CancellationException(cause != null ? cause.getMessage() : null));
            return true;
        }
        return delegate.close(cause);
    }

    /** tryReceive() */
    @SuppressWarnings("deprecation")
    public Object poll() {
        Object element;
        try {
            element = delegate.poll();
        } catch (Throwable closedWithCause) {
            return new EndMarker(closedWithCause);
        }
        return element != null ? element : EndMarker.EMPTY;
    }
}
