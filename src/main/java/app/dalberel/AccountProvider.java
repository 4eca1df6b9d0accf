package app.dalberel;

import app.account.AccountCredential;
import app.lookup.LookupHandler;
import app.media.MediaHub;
import app.octopus.AccountException;
import app.octopus.JsonCaller;
import dev.octopus.ime.resources.SharedTransport;
import dev.octopus.ime.resources.SharedWorkphoneCustomers;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JsonCaller a dynamic backend gets for one lookup: call(op, body) posts body to the route
 * the descriptor gives for op, on the back end of the handler's account, and returns the data
 * object of the reply. A reply other than OK, an op without a route, or a lookup that is no
 * longer current fails with an AccountException carrying the lookup code.
 */
public final class AccountProvider implements JsonCaller {
    public final LookupHandler handler;
    public final MediaHub routes;
    public final long requestId;

    public AccountProvider(LookupHandler handler, MediaHub routes, long requestId) {
        this.handler = handler;
        this.routes = routes;
        this.requestId = requestId;
    }

    @Override
    public JSONObject call(String op, JSONObject body) {
        if (!LookupHandler.isCurrent(handler, requestId)) {
            throw sneakyThrow(new AccountException("LOOKUP_SCOPE_CHANGED"));
        }
        String route = (String) ((Map) routes.primary).get(op);
        if (route == null) {
            throw sneakyThrow(new AccountException("LOOKUP_REQUEST_INVALID"));
        }
        AccountCredential credentials = (AccountCredential) handler.account.secondary;
        String server = credentials.serverUrl == null ? "" : credentials.serverUrl;
        int cut = server.indexOf("/workphone/");
        String host = cut >= 0 ? server.substring(0, cut) : server;
        try (SharedWorkphoneCustomers client = new SharedWorkphoneCustomers(host, credentials.sessionId,
                credentials.phoneSn, () -> LookupHandler.isCurrent(handler, requestId))) {
            SharedWorkphoneCustomers.Reply reply = client.d(requestId,
                    route, (body == null ? new JSONObject() : body).toString());
            if (reply.a != 2) {
                throw sneakyThrow(new AccountException(SharedTransport.codeOf(reply.a)));
            }
            return reply.c == null ? new JSONObject() : new JSONObject(new String(reply.c, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw sneakyThrow(new AccountException("LOOKUP_INVALID_RESPONSE"));
        }
    }

    // Rethrows a checked exception through call(), which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
