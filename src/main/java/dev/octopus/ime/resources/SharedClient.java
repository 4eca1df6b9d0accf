package dev.octopus.ime.resources;

/**
 * The part the JSON back-end clients (SharedSlhCustomers, SharedSspd, SharedWorkphoneCustomers)
 * share: the transport their constructor sets up, the Reply each request comes back as, cancelling
 * by request id or generation, and closing.
 */
public abstract class SharedClient implements AutoCloseable {

    /** a: status (2 is OK), b: snapshot, c: the data object as UTF-8 JSON. */
    public static final class Reply {
        public final int a;
        public final long b;
        public final byte[] c;

        public Reply(int a, long b, byte[] c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    SharedTransport transport;

    /** Cancels every call at or below the request id (or generation). */
    public void c(long requestId) {
        transport.cancel(requestId);
    }

    @Override
    public void close() {
        transport.close();
    }
}
