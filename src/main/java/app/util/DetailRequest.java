package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import app.norvorix.HandoffParser;
import app.request.Attempt;

/**
 * Builds a user-centre call: a form post to &lt;base&gt;api.do naming the interface and carrying its
 * parameters as one JSON object ("interface=...&amp;params=...").
 */
public final class DetailRequest {
    private DetailRequest() {
    }

    public static Attempt build(HandoffParser handoff, String interfaceName, Map params)
            throws UnsupportedEncodingException {
        String body = "interface=" + URLEncoder.encode(interfaceName, "UTF-8")
                + "&params=" + URLEncoder.encode(new JSONObject(params).toString(), "UTF-8");
        return new Attempt(handoff, body);
    }

    /**
     * Reads a committed identity's association (the login response the keyboard was bound with)
     * as the identity flow does; an association that no longer parses fails here.
     */
    public static void l(String association) {
        app.plugin.util.SdkHelper.parseLoginResponse(association);
    }
}
