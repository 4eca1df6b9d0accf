package dev.octopus.ime.account;

import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.AccountClient;
import cloud.CloudUcSettings;
import dev.octopus.ime.resources.SharedCloudPhrases;

/**
 * The keyboard account's resources, content://&lt;package&gt;.octopus.account.resources
 * (app.octopus.AccountResources). call() answers "status" (whether an account is active, its
 * epoch, scheme and subject, and which phrase libraries it may use) and "quick.phrases" (open,
 * snapshot or close a read session on the account's personal phrase library, read from the phrase
 * cloud with the account's cloud grant). Failures throw with a RESOURCE_* code as the message.
 */
public final class AccountResourceProvider extends CallOnlyProvider {
    /** Open phrase sessions: session id to the epoch it was opened under. */
    public final Map<String, String> sessions = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        switch (method) {
            case "status":
                return status();
            case "quick.phrases":
                return quickPhrases(extras != null ? extras : new Bundle());
            default:
                throw new IllegalArgumentException("RESOURCE_NOT_DECLARED");
        }
    }

    /** The account's resource status, from the account provider's stored account. */
    public Bundle status() {
        Bundle account;
        try {
            account = AccountClient.queryProvider(getContext(), "read", null, 60);
        } catch (RuntimeException e) {
            throw new IllegalStateException("RESOURCE_ACCOUNT_UNAVAILABLE");
        }
        Bundle status = new Bundle();
        boolean active = account.getBoolean("active");
        String epoch = account.getString("epoch");
        String scheme = account.getString("scheme");
        boolean cloudUc = active && AccountClient.grantFor(getContext(), epoch) != null;
        status.putBoolean("active", active && epoch != null);
        status.putString("epoch", epoch);
        status.putString("scheme", scheme);
        status.putString("expectedSubject", subjectOf(account));
        status.putBoolean("requiresUcPersonalPhrases", cloudUc);
        status.putBoolean("sharedPersonalPhrases", cloudUc);
        status.putBoolean("sharedWorkphonePhrases", active && "workphone".equals(scheme));
        return status;
    }

    /** The scope's subject of the stored account, or its staff id without one. */
    static String subjectOf(Bundle account) {
        String scope = account.getString("scope");
        if (scope != null) {
            try {
                String subject = new JSONObject(scope).optString("subject");
                if (!subject.isEmpty()) {
                    return subject;
                }
            } catch (JSONException e) {
                throw new IllegalStateException("RESOURCE_ACCOUNT_INVALID");
            }
        }
        return account.getString("staffId");
    }

    /**
     * operation open starts a session, snapshot reads again under an open one, close ends it.
     * expectedEpoch must be the current epoch, which must hold a cloud grant.
     */
    public Bundle quickPhrases(Bundle extras) {
        String operation = extras.getString("operation");
        String epoch = extras.getString("expectedEpoch");
        String session = extras.getString("session");
        if (operation == null || epoch == null) {
            throw new IllegalArgumentException("RESOURCE_REQUEST_INVALID");
        }
        if (operation.equals("close")) {
            synchronized (sessions) {
                sessions.remove(session);
            }
            return new Bundle();
        }
        if (!AccountClient.isCurrentEpoch(getContext(), epoch)) {
            throw new IllegalStateException("RESOURCE_SCOPE_CHANGED");
        }
        CloudUcSettings grant = AccountClient.grantFor(getContext(), epoch);
        if (grant == null) {
            throw new IllegalStateException("RESOURCE_GRANT_INVALID");
        }
        if (operation.equals("open")) {
            session = UUID.randomUUID().toString();
        } else if (operation.equals("snapshot")) {
            synchronized (sessions) {
                if (session == null || !epoch.equals(sessions.get(session))) {
                    throw new IllegalArgumentException("RESOURCE_REQUEST_INVALID");
                }
            }
        } else {
            throw new IllegalArgumentException("RESOURCE_OPERATION_DENIED");
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", "Bearer " + grant.bearer);
        headers.put("X-Uc-Guid", String.valueOf(grant.guid));
        headers.put("X-Uc-Saas", String.valueOf(grant.saasId));
        SharedCloudPhrases.Envelope reply = SharedCloudPhrases.post("uc/snapshot", new JSONObject(), headers);
        if (reply.status == SharedCloudPhrases.UNAVAILABLE) {
            throw new IllegalStateException("RESOURCE_UNAVAILABLE");
        }
        if (reply.status != 0 || !(reply.data instanceof String)) {
            throw new IllegalStateException(reply.status == 2 ? "RESOURCE_GRANT_INVALID" : "RESOURCE_SERVER_DENIED");
        }
        synchronized (sessions) {
            sessions.put(session, epoch);
        }
        Bundle result = new Bundle();
        result.putString("session", session);
        result.putString("epoch", epoch);
        result.putByteArray("bodyUtf8", ((String) reply.data).getBytes(StandardCharsets.UTF_8));
        result.putBoolean("readOnly", true);
        return result;
    }
}
