/*
 * Three-argument check that ShareHostBridge.createStore hands to each new store. Given an epoch,
 * an extension id and a revocation number, it loads the account and extension settings fresh on
 * every call and returns whether all conditions hold.
 */
package app.dalberel;

import android.content.Context;

import app.account.AccountState;
import app.account.AccountStorage;
import app.keyboard.settings.ExtensionSettings;
import app.keyboard.settings.SettingsStore;

public final class ShareValidityCheck extends kb.j_2 implements jb.q_2 {

    public final AccountStorage reader;

    public final Context context;

    public ShareValidityCheck(AccountStorage accountStorage, Context context) {
        super(3);
        this.reader = accountStorage;
        this.context = context;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        String str2 = (String) obj2;
        long jLongValue = ((Number) obj3).longValue();
        str.getClass();
        str2.getClass();
        AccountState accountStateLoadAccount = this.reader.loadAccount();
        ExtensionSettings extensions = new SettingsStore(this.context).getExtensions();
        // An account is needed unless the extension is octopus.album and nothing is pending. Then
        // the epoch must match, the extension must be enabled and its revocation must equal the
        // given value. E.g. an album share with no account and nothing pending can still pass.
        return (accountStateLoadAccount.account != null || str2.equals("octopus.album") && !accountStateLoadAccount.pending)
                && kb.i_2.a(accountStateLoadAccount.epoch, str) && extensions.isEnabled(str2)
                && extensions.getRevocation(str2) == jLongValue;
    }
}
