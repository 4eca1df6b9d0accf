package app.attribution;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.bridge3.UncaughtExceptionReporter;
import app.norvorix.HandoffParser;
import app.norvorix.NorvoRixSession;

/**
 * The keyboard side of the identity flows: remoteConfig forwards (method, arguments) to the
 * keyboard's control API (c2.OctopusMethodHandler), and the helpers build the account maps it
 * takes.
 */
public final class IdentityProvider {
    public final UncaughtExceptionReporter remoteConfig;

    public IdentityProvider(Context context) {
        this.remoteConfig = new UncaughtExceptionReporter(1, context);
    }

    /** The value under key as decimal text when it is a whole number above 0 (or such text); else null. */
    public static String optNumericString(String key, JSONObject json) {
        Object value = json.opt(key);
        long number;
        if (value instanceof Integer || value instanceof Long) {
            number = ((Number) value).longValue();
        } else if (value instanceof String && ((String) value).matches("[0-9]{1,18}")) {
            number = Long.parseLong((String) value);
        } else {
            return null;
        }
        return number > 0L ? String.valueOf(number) : null;
    }

    /**
     * Adds the user-centre session as the keyboard's cloud account (keyboardCloudUc: bearer, guid,
     * saasId and environment, the keys the keyboard accepts).
     */
    public static void putCloudSession(Map account, HandoffParser settings, NorvoRixSession session) {
        Map<String, Object> cloud = new LinkedHashMap<>();
        cloud.put("bearer", session.sessionId);
        cloud.put("guid", String.valueOf(session.guid));
        cloud.put("saasId", Integer.valueOf((int) session.saasId));
        cloud.put("environment", HandoffParser.PRODUCTION.equals(settings) ? "production" : "test");
        account.put("keyboardCloudUc", cloud);
    }
}
