// Stand-in for the camera-pipe request processor's pending entry: one queued request with the
// session index it was added under and the listener that hears how it ends.
package requests;

import callbacks.RequestListener;
import camcore.RequestHandle;

public final class PendingRequest {
    public final int id;
    public final RequestHandle handle;
    public final RequestListener listener;

    public PendingRequest(int id, RequestHandle handle, RequestListener listener) {
        this.id = id;
        this.handle = handle;
        this.listener = listener;
    }
}
