package dev.octopus.ime.account;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.AccountClient;
import dev.octopus.ime.resources.ResourceSessionManager;

/**
 * The keyboard account's resources, content://&lt;package&gt;.octopus.account.resources
 * (app.octopus.AccountResources). call() answers "status" (whether an account is active, its
 * epoch, scheme and subject, and which phrase libraries it may use) and "quick.phrases" (open,
 * snapshot or close a read session on the account's personal phrase library, answered by the
 * provider's ResourceSessionManager). Failures throw with a RESOURCE_* code as the message.
 */
public final class AccountResourceProvider extends CallOnlyProvider {
    /** The read sessions on the account's personal phrase library. */
    public ResourceSessionManager manager;

    @Override
    public boolean onCreate() {
        manager = new ResourceSessionManager(getContext());
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        switch (method) {
            case "status":
                return status();
            case "quick.phrases":
                manager.closeOthers(AccountClient.currentScope(getContext()).epoch);
                return manager.handle(extras != null ? extras : new Bundle());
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
}
