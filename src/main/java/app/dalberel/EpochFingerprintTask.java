/*
 * Runs one of two account checks against a share store, chosen by which constructor was used. The
 * (Context, store) form builds a fingerprint for the current account epoch. It loads the stored
 * account and reads authorization.json through the store's cache, keeping that record only if its
 * epoch matches. It then hashes the credential's sorted scope, slhDirectBase, storeId and
 * expiresAt with SHA-256. The (store, Context) form asks the account provider for a new epoch only
 * when the store reports no valid pending share.
 */
package app.dalberel;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

import app.account.AccountClient;
import app.account.AccountCredential;
import app.account.AccountState;
import app.account.AccountStorage;
import dalberel.DalbeRelManager;

public final class EpochFingerprintTask extends kb.j_2 implements jb.a_2 {

    public final int mode;

    public final Context context;

    public final DalbeRelManager store;

    public EpochFingerprintTask(Context context, DalbeRelManager store) {
        super(0);
        this.mode = 0;
        this.context = context;
        this.store = store;
    }

    @Override
    public final Object b() {
        try {
            switch (this.mode) {
                case 0: {
                    AccountState accountStateLoadAccount = new AccountStorage(this.context).loadAccount();
                    AccountCredential accountCredential = accountStateLoadAccount.account;
                    String str = accountStateLoadAccount.epoch;
                    DalbeRelManager store = this.store;
                    // ShareStateReader mode 0 returns authorization.json as stored, or null.
                    JSONObject jSONObject = (JSONObject) store.runWithCache(new ShareStateReader(store, 0));
                    Object objValueOf = null;
                    // An authorization from another epoch is dropped, so its storeId and expiresAt
                    // enter the hash as the text "null".
                    if (jSONObject == null || !kb.i_2.a(jSONObject.optString("epoch"), str)) {
                        jSONObject = null;
                    }
                    // Without a credential nothing is computed, and the method returns null
                    // because objValueOf is still null.
                    if (accountCredential != null) {
                        wa.d_2 epochPair = new wa.d_2("epoch", str);
                        Map scope = accountCredential.scope;
                        // Copying into a TreeMap orders entries by key, so equal scopes give the
                        // same joined string whatever the source map's iteration order.
                        Set entries = new TreeMap<>(scope).entrySet();
                        String strP0 = xa.k_2.p0(entries, "|", null, null, ShareFormatter.entryFormatter, 30);
                        String str2 = accountCredential.slhDirectBase;
                        String strOptString = jSONObject != null ? jSONObject.optString("storeId") : null;
                        if (jSONObject != null) {
                            objValueOf = jSONObject.optLong("expiresAt");
                        }
                        wa.d_2[] pair2Arr = new wa.d_2[2];
                        pair2Arr[0] = epochPair;
                        // With slhDirectBase B and no matching authorization, the hashed text is
                        // the joined scope entries followed by "|B|null|null".
                        String str3 = strP0 + "|" + str2 + "|" + strOptString + "|" + objValueOf;
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                        byte[] bytes = str3.getBytes(pb.a_2.a);
                        bytes.getClass();
                        byte[] bArrDigest = messageDigest.digest(bytes);
                        bArrDigest.getClass();
                        // The digest is formatted by ShareFormatter.hexByteFormatterA and paired
                        // with "fingerprint"; both pairs, epoch first, become the return value.
                        pair2Arr[1] = new wa.d_2("fingerprint", xa.i_2.S(bArrDigest, ShareFormatter.hexByteFormatterA));
                        objValueOf = xa.x_2.M(pair2Arr);
                    }
                    return objValueOf;
                }
                default: {
                    DalbeRelManager store = this.store;
                    // ShareStateReader mode 1 gives null when pending.json is missing or fails
                    // isReceiptValid; only then is "begin" queried, and its epoch returned.
                    if ((JSONObject) store.runWithCache(new ShareStateReader(store, 1)) == null) {
                        return AccountClient.queryProvider(this.context, "begin", null, 60).getString("epoch");
                    }
                    return null;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public EpochFingerprintTask(DalbeRelManager store, Context context) {
        super(0);
        this.mode = 1;
        this.store = store;
        this.context = context;
    }

    /**
     * Throws the caught throwable itself; the generic cast lets checked exceptions leave b()
     * without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
