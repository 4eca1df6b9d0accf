package app.resource;

import app.flush.Flusher;

/** A buffer's flush request (the same role as app.flush.Flusher, under the name DispatchTask 17 casts to). */
public class FlushBuffer extends Flusher {
    public FlushBuffer(Runnable action) {
        super(action);
    }
}
