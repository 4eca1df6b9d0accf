/*
 * Decides whether an editor session may bind a customer history session, and performs that binding
 * or clears it. invoke derives an account scope by hashing the credential's account values with
 * SHA-256, but only for the provider types "slh" and "sspd". It then binds that scope, the primary
 * lookup value, the editor serial and a revocation number in the service's history manager. This
 * happens only when the extension settings enable both keys, the revocation still matches the
 * session version, and the editor is active and on the current epoch; otherwise the history
 * session is cleared. currentStatus separately reports whether the session can be shared.
 */
package app.ime.input;

import android.view.inputmethod.EditorInfo;

import app.account.AccountClient;
import app.account.AccountCredential;
import app.dalberel.ShareHostBridge;
import app.keyboard.settings.ExtensionSettings;
import app.keyboard.settings.SettingsStore;
import app.media.MediaHub;
import app.octopus.LookupStatus;
import app.task.Binding;
import app.task.DraftFactory;
import app.task.SessionResultStore;
import app.task.ValueMapper;
import app.errors.Errors;

import dev.octopus.ime.service.OctopusInputMethodService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class CustomerLookup {
    public final OctopusInputMethodService service;
    public final ImeScope session;
    public final MediaHub lookupRequest;
    public final DraftFactory resultSink;
    public final boolean reportFailures;
    public final EditorInfo info;
    public final String sessionKey;
    public final boolean enabled;

    public CustomerLookup(boolean enabled, OctopusInputMethodService service, ImeScope session,
                   MediaHub lookupRequest, DraftFactory resultSink, boolean reportFailures, EditorInfo info, String sessionKey) {
        this.service = service;
        this.session = session;
        this.lookupRequest = lookupRequest;
        this.resultSink = resultSink;
        this.reportFailures = reportFailures;
        this.info = info;
        this.sessionKey = sessionKey;
        this.enabled = enabled;
    }

    /** Null when the session is still bound and the host can share it; otherwise the reason it cannot be used. */
    public final LookupStatus currentStatus() {
        ImeScope session = this.session;
        // A session without an editor token is reported as STALE without asking the service.
        if (session.editorToken != null) {
            OctopusInputMethodService service = this.service;
            if (service.isEditorBound(session)) {
                // Sharing is checked for the "miniProgram" type with the "session" scope. A bound
                // editor whose host cannot share gets UNSUPPORTED rather than STALE.
                if (ShareHostBridge.INSTANCE.isShareSupported(service, "miniProgram", "session")) {
                    return null;
                }
                return LookupStatus.UNSUPPORTED;
            }
        }
        return LookupStatus.STALE;
    }

    /** Binds the customer session in the history manager when the extension is enabled and current; clears it otherwise. */
    public final SessionResultStore invoke() {
        ImeScope session = this.session;
        String settingsKey = session.settingsKey;
        OctopusInputMethodService service = this.service;
        MediaHub lookupRequest = this.lookupRequest;
        // Length-prefixed SHA-256 over the account scope values; null when any value is missing or blank.
        String accountScope = null;
        if (lookupRequest != null) {
            AccountCredential binding = (AccountCredential) lookupRequest.secondary;
            Map claims = binding.scope;
            Set providers = xa.i_2.Y(new String[]{"slh", "sspd"});
            String providerType = binding.providerType;
            // Any other provider type leaves accountScope null, so invoke ends by clearing the
            // history session.
            if (providers.contains(providerType)) {
                ArrayList values = xa.k_2.u0((Collection) xa.l_2.R(new String[]{binding.authorizationIssuer,
                        (String) claims.get("providerType"), (String) claims.get("subject"),
                        (String) claims.get("enterpriseSn"), (String) claims.get("accountSetId"), binding.slhDirectBase}),
                        (Iterable) (Intrinsics.areEqual(providerType, "sspd")
                        ? xa.l_2.R(new String[]{(String) claims.get("shopId"), (String) claims.get("nativeTenantId")})
                        : xa.t_2.a));
                // complete stays true when the list is empty, in which case the digest is taken
                // over no input at all.
                boolean complete = true;
                if (!values.isEmpty()) {
                    for (Object value : values) {
                        String text = (String) value;
                        // The first null or blank value, for example " ", stops the scan and
                        // leaves accountScope null.
                        if (text == null || StringsKt.isBlank(text)) {
                            complete = false;
                            break;
                        }
                    }
                }
                if (complete) {
                    MessageDigest digest;
                    try {
                        digest = MessageDigest.getInstance("SHA-256");
                    } catch (NoSuchAlgorithmException e) {
                        // rethrow lets the checked NoSuchAlgorithmException leave this method
                        // without a throws clause.
                        throw CustomerLookup.<RuntimeException>rethrow(e);
                    }
                    for (Object value : values) {
                        String text = (String) value;
                        // Nulls were already rejected by the completeness scan, so this branch is
                        // not reached when complete is true.
                        if (text == null) {
                            Errors.fail("Required value was null.");
                            return null;
                        }
                        byte[] bytes = text.getBytes(Charsets.UTF_8);
                        // Each value is preceded by its UTF-8 byte length as four big-endian
                        // bytes. "ab" feeds 00 00 00 02 then 61 62, so ["ab","c"] and ["a","bc"]
                        // produce different digests.
                        digest.update(new byte[]{(byte) (bytes.length >>> 24), (byte) (bytes.length >>> 16),
                                (byte) (bytes.length >>> 8), (byte) bytes.length});
                        digest.update(bytes);
                    }
                    accountScope = xa.i_2.S(digest.digest(), app.ime.session.ByteFormatter.HEX_BYTE);
                }
            }
        }
        ExtensionSettings settings = extensionSettings();
        // The cache key is "sspd.customer" only for sspd credentials; every other case, including
        // a null lookupRequest, uses "commerce.customer".
        String cacheKey = Intrinsics.areEqual(lookupRequest != null ? ((AccountCredential) lookupRequest.secondary).providerType : null, "sspd")
                ? "sspd.customer"
                : "commerce.customer";
        // All five conditions must hold; if the revocation number for settingsKey differs from
        // session.version, the binding is cleared.
        if (accountScope != null
                && settings != null
                && settings.isEnabled(cacheKey)
                && settings.isEnabled(settingsKey)
                && settings.getRevocation(settingsKey) == session.version) {
            // isEditorActive is checked again after the epoch match, so an editor that stops being
            // active during matchesEpoch is not bound.
            if (service.isEditorActive(session)
                    && AccountClient.matchesEpoch(service, (String) lookupRequest.primary)
                    && service.isEditorActive(session)) {
                service.getHistoryManager().setSession(
                        new Binding(accountScope, (String) lookupRequest.primary, session.editorSerial, settings.getRevocation(cacheKey)));
                return service.getHistoryManager();
            }
        }
        // Every failed condition falls through to here, so an earlier binding never survives a
        // failed check.
        service.getHistoryManager().setSession(null);
        return null;
    }

    /** Any failure while reading the settings yields null. */
    private ExtensionSettings extensionSettings() {
        Object result;
        try {
            result = new SettingsStore(service).getExtensions();
        } catch (Throwable e) {
            // The exception is wrapped in a Result failure and then mapped to null, so callers see
            // missing settings rather than an error.
            result = new Result.Failure(e);
        }
        return (ExtensionSettings) (result instanceof Result.Failure ? null : result);
    }

    /**
     * The unchecked cast to T lets a checked exception escape without a throws clause; the
     * RuntimeException return type only lets call sites write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
