package app.account;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;

import dev.octopus.ime.resources.SharedSspd;

/**
 * Authorizes an SSPD hand-off at the SSPD back end (route sspd/native/authorize under the base of
 * its biz tenant url): the answer names the account set, shop and session the keyboard may use.
 * Returns that JSON, or {"error": status} when the back end refuses.
 */
public final class SspdAuthClient {
    public static final SspdAuthClient INSTANCE = new SspdAuthClient();

    private SspdAuthClient() {
    }

    public Object authorize(SspdHandoff handoff, Object request) {
        int marker = handoff.base.indexOf("/slh/?_cid=");
        String base = marker < 0 ? handoff.base : handoff.base.substring(0, marker);
        String clientId = marker < 0 ? "" : handoff.base.substring(marker + "/slh/?_cid=".length());
        BooleanSupplier current = request instanceof BooleanSupplier ? (BooleanSupplier) request : () -> true;
        try (SharedSspd client = SharedSspd.f(base, clientId, handoff.session, null, handoff.enterprise,
                handoff.account, handoff.shop, current)) {
            JSONObject body = new JSONObject()
                    .put("kind", "authorize")
                    .put("guid", handoff.guid)
                    .put("issuer", handoff.issuer);
            if (handoff.account != null) {
                body.put("accountSetId", handoff.account);
            }
            if (handoff.shop != null) {
                body.put("shopId", handoff.shop);
            }
            SharedSspd.Reply reply = client.d(1L, body.toString());
            if (reply.a != 2 || reply.c == null) {
                return new JSONObject().put("error", reply.a).toString();
            }
            return new String(reply.c, StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return "{\"error\":8}";
        }
    }
}
