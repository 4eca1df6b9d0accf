// androidx-part:generated
// Stand-in for the camera-pipe request processor's queue of pending requests (low confidence):
// requests are added with their listener, and aborted one by one or all at once.
package requests;

import callbacks.RequestListener;
import camcore.RequestHandle;

public interface RequestQueue {
    void add(int sessionIndex, RequestHandle request, RequestListener listener);

    void abortRequest(RequestHandle request);

    void abort();
}
