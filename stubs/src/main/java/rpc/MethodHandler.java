// Stand-in for the remote-service method handler: answers a method call through a result sink;
// cancel and close end it.
package rpc;

import json.ResultSink;
import org.json.JSONException;
import org.json.JSONObject;
import service.ServiceException;

public interface MethodHandler {
    void handle(String method, JSONObject params, ResultSink sink) throws ServiceException, JSONException;

    void cancel();

    void close();
}
