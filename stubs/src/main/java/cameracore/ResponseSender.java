// Stand-in for the camera plugin's reply sender: hands a reply, or an error, to whoever waits on
// the request key. Only the two calls task.TaskRunnable kinds 27 and 28 make.
package cameracore;

import callbacks.ErrorListener;
import misc.Responder;

public interface ResponseSender {
    void send(Object key, Responder responder);

    void sendError(Object key, ErrorListener listener);
}
