/*
 * Decides whether an extension source can be used with the current account, grouping source ids
 * into a phrases source plus commerce and sspd families. isSourceCompatible is the first check in
 * both canUseSource and getUnavailableReason: commerce sources need SLH accounts, sspd sources
 * need SSPD accounts, and the phrases source needs any kind but NONE. canUseSource gives a yes/no
 * answer that also matches the owner id. getUnavailableReason returns a code naming the first
 * failing check, or null. isSessionAllowed adds a separate host check for the coupons source
 * alone.
 */
package app.task;

import android.content.Context;

import java.util.Set;

import app.dalberel.ShareHostBridge;
import app.account.AccountKind;
import app.account.AccountStatus;
import app.lookup.BackendDescriptor;

public abstract class AccountSourcePolicy {
    /**
     * Commerce family: these ids need an account whose provider is "slh" and a backend descriptor
     * with the same provider.
     */
    public static final Set commerceSources = xa.i_2.Y(new String[]{"commerce.product", "commerce.customer", "commerce.documents"});
    /**
     * Sspd family: these ids need provider "sspd". Of these, only sspd.coupons is also subject to
     * isSessionAllowed.
     */
    public static final Set sspdSources = xa.i_2.Y(new String[]{"sspd.product", "sspd.coupons", "sspd.customer"});

    public static boolean isSharedSource(String source) {
        // Calling getClass makes a null source fail with NullPointerException before any lookup.
        source.getClass();
        return source.equals("quick.phrases") || commerceSources.contains(source) || sspdSources.contains(source);
    }

    public static boolean canUseSource(String source, String ownerId, AccountStatus accountStatus) {
        source.getClass();
        String provider = accountStatus.provider;
        // A null owner id refuses every source, whatever the account kind.
        if (ownerId == null || !isSourceCompatible(source, accountStatus.kind)) {
            return false;
        }
        if (source.equals("quick.phrases")) {
            // The phrase owner id counts only while phrasesGranted is set; otherwise null is
            // compared with ownerId instead.
            return kb.i_2.a(accountStatus.phrasesGranted ? accountStatus.phraseOwnerId : null, ownerId);
        }
        // A source in neither family falls through to false here, so only the three families can
        // ever pass. Both families also require the account's owner id to match.
        return commerceSources.contains(source) ? kb.i_2.a(provider, "slh") && kb.i_2.a(accountStatus.ownerId(), ownerId) : sspdSources.contains(source) && kb.i_2.a(provider, "sspd") && kb.i_2.a(accountStatus.ownerId(), ownerId);
    }

    public static boolean isSessionAllowed(Context context, String source) {
        context.getClass();
        source.getClass();
        // Every source except sspd.coupons is allowed without asking the host; coupons need the
        // host to report support for a miniProgram session share.
        return !source.equals("sspd.coupons") || ShareHostBridge.INSTANCE.isShareSupported(context, "miniProgram", "session");
    }

    public static String getUnavailableReason(ExtensionDescriptor detailRequest, AccountStatus accountStatus) {
        Set capabilities = detailRequest.capabilities;
        BackendDescriptor backendDescriptor = detailRequest.backend;
        String provider = accountStatus.provider;
        String source = detailRequest.id;
        // Checks run in a fixed order and the first failure wins. For example, a commerce source
        // with an SLH account whose provider is not slh yields LOGIN_REQUIRED before the backend
        // is looked at.
        if (!isSourceCompatible(source, accountStatus.kind)) {
            return "ACCOUNT_SOURCE_UNSUPPORTED";
        }
        if (source.equals("quick.phrases")) {
            // The phrases extension must declare both LOCAL_INSERT and ACCOUNT and must not
            // declare BROKER.
            if (!capabilities.contains("LOCAL_INSERT") || !capabilities.contains("ACCOUNT") || capabilities.contains("BROKER")) {
                return "EXTENSION_UPGRADE_REQUIRED";
            }
            if (accountStatus.unsupportedEnvironment) {
                return "ENVIRONMENT_UNSUPPORTED";
            }
            if ((accountStatus.phrasesGranted ? accountStatus.phraseOwnerId : null) == null) {
                return "UC_PHRASE_GRANT_REQUIRED";
            }
        } else if (sspdSources.contains(source)) {
            if (!kb.i_2.a(provider, "sspd")) {
                return "LOGIN_REQUIRED";
            }
            // A missing backend descriptor is treated like a different provider and gives
            // EXTENSION_UPGRADE_REQUIRED.
            if (!kb.i_2.a(backendDescriptor != null ? backendDescriptor.provider : null, "sspd")) {
                return "EXTENSION_UPGRADE_REQUIRED";
            }
        } else if (commerceSources.contains(source)) {
            if (!kb.i_2.a(provider, "slh")) {
                return "LOGIN_REQUIRED";
            }
            if (!kb.i_2.a(backendDescriptor != null ? backendDescriptor.provider : null, "slh")) {
                return "EXTENSION_UPGRADE_REQUIRED";
            }
        }
        // Null means no obstacle; a source outside the three families reaches here once the kind
        // check passes.
        return null;
    }

    public static boolean isSourceCompatible(String source, AccountKind accountKind) {
        source.getClass();
        accountKind.getClass();
        if (source.equals("quick.phrases")) {
            return accountKind != AccountKind.NONE;
        }
        if (commerceSources.contains(source)) {
            return accountKind == AccountKind.SLH;
        }
        // A source in neither family is compatible with every account kind, NONE included.
        return !sspdSources.contains(source) || accountKind == AccountKind.SSPD;
    }
}
