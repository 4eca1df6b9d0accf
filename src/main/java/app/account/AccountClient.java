package app.account;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.MediaHub;
import cloud.CloudUcSettings;

/**
 * Client of the account provider content://&lt;package&gt;.octopus.account, usable from every process
 * (the provider only answers this app's uid). Methods: read, set, begin, clear, epoch, invalidate,
 * complete, completeBusiness, pluginAnalytics.
 */
public final class AccountClient {
    public static final AccountClient instance = new AccountClient();

    private AccountClient() {
    }

    public static Uri accountUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".octopus.account");
    }

    /**
     * Calls a provider method with an optional string argument. The last argument is the
     * minified default mask and carries no meaning here. Throws ACCOUNT_UNAVAILABLE without an
     * answer.
     */
    public static Bundle queryProvider(Context context, String method, String argument, int defaults) {
        Bundle result = context.getContentResolver().call(accountUri(context), method, argument, null);
        if (result == null) {
            throw new IllegalStateException("ACCOUNT_UNAVAILABLE");
        }
        return result;
    }

    /** Calls complete / completeBusiness with the epoch the caller expects to replace. */
    public static Bundle callProvider(Context context, String method, String argument, String expectedEpoch,
            String displayProfile, boolean reportLogin) {
        Bundle extras = new Bundle();
        extras.putString("expectedEpoch", expectedEpoch);
        extras.putString("displayProfile", displayProfile);
        extras.putBoolean("reportLogin", reportLogin);
        Bundle result = context.getContentResolver().call(accountUri(context), method, argument, extras);
        if (result == null) {
            throw new IllegalStateException("ACCOUNT_UNAVAILABLE");
        }
        return result;
    }

    public static AccountStatus toStatus(Bundle bundle) {
        return new AccountStatus(bundle.getString("epoch"), bundle.getBoolean("active"), bundle.getString("scheme"),
                toAccountKind(bundle.getString("businessSource", AccountKind.NONE.value)),
                bundle.getBoolean("keyboardCloudUc"), bundle.getBoolean("unsupportedUc"));
    }

    /** The current status; no account when the provider cannot be reached. */
    public static AccountStatus getStatusOrDefault(Context context) {
        try {
            return toStatus(queryProvider(context, "epoch", null, 60));
        } catch (RuntimeException e) {
            return AccountStatus.unavailable();
        }
    }

    public static AccountStatus getCurrentStatus(Context context) {
        return getStatusOrDefault(context);
    }

    public static AccountStatus currentScope(Context context) {
        return getStatusOrDefault(context);
    }

    public static boolean matchesEpoch(Context context, String epoch) {
        try {
            return EpochMatcher.matchesEpoch(context, epoch);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isCurrentEpoch(Context context, String epoch) {
        return epoch != null && matchesEpoch(context, epoch);
    }

    /** True while the account of this key is the active one. */
    public static boolean isActive(Context context, String accountKey) {
        return accountKey != null && accountKey.equals(getStatusOrDefault(context).accountKey());
    }

    /** True while the epoch is current and still holds the keyboard's cloud UC grant. */
    public static boolean matchesSourceEpoch(Context context, String epoch) {
        AccountStatus status = getStatusOrDefault(context);
        return status.keyboardCloudUc && epoch != null && epoch.equals(status.epoch);
    }

    /** The cloud UC grant of the account at this epoch, or null. */
    public static CloudUcSettings grantFor(Context context, String epoch) {
        if (epoch == null) {
            return null;
        }
        AccountStorage storage = new AccountStorage(context.getApplicationContext());
        AccountState state = storage.loadAccount();
        if (!epoch.equals(state.epoch) || state.cloud == null) {
            return null;
        }
        return state.cloud.cloudUc;
    }

    public static CloudUcSettings getAccountHandle(Context context, String epoch) {
        return grantFor(context, epoch);
    }

    /** The stored account with its credential ("read"), or null without one. */
    public AccountResult readAccount(Context context) {
        Bundle bundle;
        try {
            bundle = queryProvider(context, "read", null, 60);
        } catch (RuntimeException e) {
            return null;
        }
        String epoch = bundle.getString("epoch");
        String scheme = bundle.getString("scheme");
        if (epoch == null || scheme == null || !bundle.getBoolean("active")) {
            return new AccountResult(null);
        }
        Map<String, String> scope = new LinkedHashMap<>();
        String scopeJson = bundle.getString("scope");
        if (scopeJson != null) {
            try {
                JSONObject json = new JSONObject(scopeJson);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    scope.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                return null;
            }
        }
        AccountCredential credential = new AccountCredential(bundle.getString("sessionId"), bundle.getString("phoneSn"),
                bundle.getString("serverUrl"), bundle.getString("staffId"), scheme, scope,
                bundle.getString("slhDirectBase"), bundle.getString("authorizationIssuer"));
        return new AccountResult(new MediaHub(credential, epoch, false, 0));
    }

    /** Reads at most limit bytes; a longer stream is rejected. */
    public static byte[] readBytesLimited(InputStream in, int limit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (out.size() + read > limit) {
                throw new IOException("ACCOUNT_TOO_LARGE");
            }
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** "slh", "sspd" or "none" as stored in businessSource. */
    public static AccountKind toAccountKind(Object value) {
        for (AccountKind kind : AccountKind.values()) {
            if (kind.value.equals(value)) {
                return kind;
            }
        }
        throw new IllegalArgumentException("ACCOUNT_SOURCE_INVALID");
    }

    public static AccountKind parseSource(Object value) {
        return toAccountKind(value);
    }

    /**
     * Validates an account JSON and returns its credential. "sspd" is an SSPD hand-off; "slh" has
     * sessionId and an slh server url (serverUrl) and may name staffId, phoneSn, slhDirectBase,
     * authorizationIssuer and a scope object; "workphone" has sessionId, phoneSn, staffId and a
     * known workphone serverUrl.
     */
    public static AccountCredential parseCredential(Context context, JSONObject json) {
        try {
            Object scheme = json.opt("scheme");
            if ("sspd".equals(scheme)) {
                return Objects.requireNonNull(AccountParser.toAccount(json));
            }
            String sessionId = AccountParser.getRequiredString("sessionId", json);
            if ("slh".equals(scheme)) {
                String serverUrl = AccountParser.normalizeSlhUrl(AccountParser.getRequiredString("serverUrl", json));
                if (serverUrl == null) {
                    throw new IllegalArgumentException("ACCOUNT_INVALID");
                }
                Map<String, String> scope = new LinkedHashMap<>();
                scope.put("providerType", "SLH");
                JSONObject scopeJson = json.optJSONObject("scope");
                if (scopeJson != null) {
                    Iterator<String> keys = scopeJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        scope.put(key, AccountParser.getRequiredString(key, scopeJson));
                    }
                }
                String directBase = json.has("slhDirectBase")
                        ? AccountParser.normalizeSlhUrl(AccountParser.getRequiredString("slhDirectBase", json)) : null;
                return new AccountCredential(sessionId, json.optString("phoneSn", ""), serverUrl,
                        json.optString("staffId", ""), "slh", scope, directBase,
                        json.has("authorizationIssuer") ? AccountParser.getRequiredString("authorizationIssuer", json) : null);
            }
            if ("workphone".equals(scheme)) {
                String serverUrl = AccountParser.getRequiredString("serverUrl", json);
                if (AccountParser.environmentOf(serverUrl) == null) {
                    throw new IllegalArgumentException("ACCOUNT_INVALID");
                }
                Map<String, String> scope = new LinkedHashMap<>();
                scope.put("providerType", "WORKPHONE");
                return new AccountCredential(sessionId, AccountParser.getRequiredString("phoneSn", json), serverUrl,
                        AccountParser.getRequiredString("staffId", json), "workphone", scope, null, null);
            }
            throw new IllegalArgumentException("ACCOUNT_INVALID");
        } catch (JSONException | URISyntaxException e) {
            throw new IllegalArgumentException("ACCOUNT_INVALID", e);
        }
    }

    public static AccountCredential buildCredential(Context context, JSONObject json) {
        return parseCredential(context, json);
    }
}
