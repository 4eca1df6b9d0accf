package net.melroro;

import app.state.Logger2;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Wraps a response body of known length and reports completion to the exchange exactly once.
 */
public final class ExpectedLengthSource implements oc.w_2 {
    public long bytesRead;
    public boolean closed;
    public boolean closing;
    public final WifiAttendanceHandler exchange;
    public final long expectedLength;
    public boolean noBytesYet;
    public final oc.w_2 source;

    /**
     * A zero length completes immediately, before any read.
     */
    public ExpectedLengthSource(final WifiAttendanceHandler exchange2, final oc.w_2 delegate, final long contentLength) {
        delegate.getClass();
        exchange = exchange2;
        source = delegate;
        expectedLength = contentLength;
        noBytesYet = true;
        if (contentLength == 0) {
            complete(null);
        }
    }

    @Override
    public final long J(final long byteCount, final oc.g_2 sink) {
        sink.getClass();
        // After close, reads return 0 rather than throwing.
        if (closing) {
            Logger2.debug("closed");
            return 0;
        }

        long bytesRead;
        try {
            bytesRead = source.J(8192L, sink);
            if (noBytesYet) {
                noBytesYet = false;
            }
            // End of stream completes with no error and returns -1.
            if (bytesRead == -1) {
                complete(null);
                return -1L;
            }
        } catch (final Exception e) {
            // IOExceptions are reported through complete before rethrowing; other exceptions pass
            // through unchanged.
            if (e instanceof IOException) {
                throw sneakyThrow(complete((IOException) e));
            }
            throw sneakyThrow(e);
        }

        final long newBytesRead = this.bytesRead + bytesRead;
        final long expectedLength = this.expectedLength;

        try {
            // A length of -1 means unknown, so no overflow check applies.
            final boolean unknownLength = expectedLength == -1;
            final boolean receivedTooManyBytes = unknownLength;
            // For an expected length of 100, a running total of 101 fails; exactly 100 completes
            // the stream.
            if (!receivedTooManyBytes && newBytesRead > expectedLength) {
                throw new ProtocolException("expected " + expectedLength + " bytes but received " + newBytesRead);
            }
            this.bytesRead = newBytesRead;
            if (newBytesRead == expectedLength) {
                complete(null);
            }
            return bytesRead;

        } catch (final IOException e) {
            throw sneakyThrow(complete(e));
        }
    }

    @Override
    public final oc.y_2 b() {
        return source.b();
    }

    /**
     * Safe to call repeatedly; only the first call closes the source and completes.
     */
    @Override
    public final void close() throws IOException {
        if (closing) {
            return;
        }
        closing = true;

        try {
            closeSource();
            complete(null);
        } catch (final IOException e) {
            throw complete(e);
        }
    }

    /**
     * Idempotent: after the first call, later calls only return the given exception.
     */
    public final IOException complete(final IOException e) {
        if (closed) {
            return e;
        }
        closed = true;

        if (e == null && noBytesYet) {
            noBytesYet = false;
        }

        final WifiAttendanceHandler exchange = this.exchange;
        final StreamAllocation activity = (StreamAllocation) exchange.owner;
        if (e != null) {
            // Failures are recorded on the exchange before the stream is marked finished.
            exchange.onFailure(e);
        }

        return activity.streamFinished(exchange, false, true, e);
    }

    @Override
    public final String toString() {
        final String simpleName = ExpectedLengthSource.class.getSimpleName();
        return simpleName+"("+source+")";
    }

    public void closeSource() throws IOException {
        source.close();
    }

    // 不声明受检异常而直接重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
