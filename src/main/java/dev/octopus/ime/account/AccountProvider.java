package dev.octopus.ime.account;

import android.os.Bundle;

import app.account.AccountClient;
import app.account.AccountKind;
import app.account.AccountSession;
import app.account.AccountState;
import app.account.AccountStorage;
import app.customer.BridgeTask;

/**
 * The keyboard account store, content://&lt;package&gt;.octopus.account. It answers only call()
 * (read, set, begin, clear, epoch, invalidate, complete, completeBusiness, pluginAnalytics, served
 * by BridgeTask kind 10) and notifies observers of its uri after each change.
 */
public final class AccountProvider extends CallOnlyProvider {
    public static int stability;
    public AccountStorage vault;
    public AccountSession cachedSession;
    public wa.d_2 lastCompleted;

    @Override
    public boolean onCreate() {
        this.vault = new AccountStorage(getContext());
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        return (Bundle) new BridgeTask(this, method, arg, extras, 10).b();
    }

    /** What call() reports of a stored state; it becomes the cached session. */
    public AccountSession toSession(AccountState state) {
        boolean cloudUc = state.cloud != null && state.cloud.cloudUc != null;
        AccountSession session = new AccountSession(state.epoch,
                state.account != null ? state.account.providerType : null,
                state.source != null ? state.source : AccountKind.NONE,
                cloudUc,
                state.cloud != null && !cloudUc);
        this.cachedSession = session;
        return session;
    }

    /** The stored account changed: refresh the cached session and tell the observers (of the account and of its resources). */
    public static void reload(AccountProvider provider) {
        AccountStorage vault = provider.vault;
        if (vault != null) {
            provider.toSession(vault.loadAccount());
        }
        if (provider.getContext() != null) {
            provider.getContext().getContentResolver().notifyChange(AccountClient.accountUri(provider.getContext()), null);
            provider.getContext().getContentResolver().notifyChange(app.octopus.AccountResources.getResourceUri(provider.getContext()), null);
        }
    }
}
