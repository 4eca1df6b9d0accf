// Stand-in for the remote-service base class: a service class with a public no-argument
// constructor whose call answers one method.
package service;

import org.json.JSONException;
import org.json.JSONObject;
import rpc.CallContext;

public abstract class RemoteService {
    public abstract Object call(String method, JSONObject params, CallContext context)
            throws ServiceException, JSONException;
}
