/*
 * Runs one of eight small jobs, chosen by kind. The generic fields mean different things per kind,
 * and each case's casts must match what its constructor stored. Kind 0 completes a controller once
 * for a still-current request. Kinds 1 and 2 install or adopt a resource pack and save installer
 * state. Kind 3 schedules a readiness retry, kind 4 shows a candidate hint, and kind 5 checks a
 * product view's selection. Kind 6 applies a lookup result, and kind 7 and the default branch
 * accept a token or page under a lock only for a newer request.
 */
package app.task;

import android.widget.Button;

import app.ime.input.CommitCallback;
import app.ime.input.ConfigurationResume;
import app.ime.session.EngineSnapshot;
import app.keyboard.CandidateBar;
import app.keyboard.CustomerSearchState;
import app.keyboard.ProductLookupView;
import app.keyboard.ProductSearchState;
import app.lookup.CustomerLookup;
import app.lookup.LookupResult;
import app.lookup.LookupSession;
import app.lookup.SlhProductLookup;
import app.lookup.PublishedPage;
import app.octopus.AccountException;
import app.octopus.CustomerNavigationSelection;
import app.state.Logger2;
import dev.octopus.ime.resources.DictionaryState;
import dev.octopus.ime.resources.PackKey;
import dev.octopus.ime.resources.ResourceInstaller;
import dev.octopus.ime.resources.SharedSlhProducts;
import dev.octopus.ime.service.OctopusInputMethodService;
import java.io.File;
import java.io.Serializable;
import java.util.UUID;
import org.json.JSONObject;

public final class ResumableTask extends kb.j_2 implements app.functions.Action {

    public final int kind;
    public final Object state;
    public final Object payload;
    public final long sequence;
    public final Object key;
    public final Object callback;

    /**
     * The two generic constructors differ only in whether payload or sequence comes second; both
     * store the same fields and take kind last.
     */
    public ResumableTask(Object state, Object payload, long sequence, Object key, Object callback, int kind) {
        super(0);
        this.kind = kind;
        this.state = state;
        this.payload = payload;
        this.sequence = sequence;
        this.key = key;
        this.callback = callback;
    }

    public ResumableTask(Object state, long sequence, Object payload, Object key, Object callback, int kind) {
        super(0);
        this.kind = kind;
        this.state = state;
        this.sequence = sequence;
        this.payload = payload;
        this.key = key;
        this.callback = callback;
    }

    /**
     * This form builds kind 3: key holds the ConfigurationResume and callback holds the
     * EngineSnapshot that case 3 reads back.
     */
    public ResumableTask(kb.l_2 boolHolder, OctopusInputMethodService owner, ConfigurationResume binding, long requestId, EngineSnapshot versions) {
        super(0);
        this.kind = 3;
        this.state = boolHolder;
        this.payload = owner;
        this.key = binding;
        this.sequence = requestId;
        this.callback = versions;
    }

    /**
     * This form builds kind 6: onError goes to key and resultCallback goes to callback. Both are
     * cast to kb.j_2 here, so any other type fails at construction with ClassCastException.
     */
    public ResumableTask(LookupSession scope, long requestId, Serializable payload, jb.l_2 onError, jb.l_2 resultCallback) {
        super(0);
        this.kind = 6;
        this.state = scope;
        this.sequence = requestId;
        this.payload = payload;
        this.key = (kb.j_2) onError;
        this.callback = (kb.j_2) resultCallback;
    }

    @Override
    public final Object b() {
        // Every throwable from any case, checked ones included, passes unchanged through
        // rethrowUnchecked, so b() declares no throws clause.
        try {
            switch (this.kind) {
                case 0: {
                    CustomerData controller = (CustomerData) this.payload;
                    kb.l_2 onEnd = (kb.l_2) this.state;
                    // Returns early if the flag is already set or the request is no longer
                    // current; otherwise the flag is set before complete(true), so a second run
                    // does nothing.
                    if (onEnd.a || !CustomerData.isCurrent(controller, this.sequence, (Candidate) this.key, (ActionListener) this.callback)) {
                        return wa.k_2.a;
                    }
                    onEnd.a = true;
                    controller.complete(true);
                    return wa.k_2.a;
                }
                case 1: {
                    String dirName = (String) this.key;
                    ResourceInstaller installer = (ResourceInstaller) this.state;
                    DictionaryState dictionaryState = ResourceInstaller.loadState(installer);
                    File file = installer.installRoot;
                    long version = this.sequence;
                    // When shouldUpdate returns true nothing is moved; otherwise the directory
                    // held in callback is renamed into installRoot under dirName and the state is
                    // saved.
                    if (!ResourceInstaller.shouldUpdate(installer, dictionaryState, (String) this.payload, version, dirName)) {
                        // Avoid clobbering an existing directory by appending a random suffix.
                        if (ResourceInstaller.resolveChild(file, dirName).exists()) {
                            dirName = ic.b_2.l(dirName, "-", pb.p_2.c0(UUID.randomUUID().toString(), "-", ""));
                        }
                        // A failed rename is logged and b() returns null, leaving the saved state
                        // unchanged.
                        if (!((File) this.callback).renameTo(ResourceInstaller.resolveChild(file, dirName))) {
                            Logger2.fail("RESOURCE_INSTALL_FAILED");
                            return null;
                        }
                        // The state records dirName as actually used, so a suffixed name is what
                        // later loads find.
                        installer.saveState(DictionaryState.copy(dictionaryState, null, null, null, null, null, dirName, (String) this.payload, version, 31));
                    }
                    return wa.k_2.a;
                }
                case 2: {
                    ResourceInstaller installer = (ResourceInstaller) this.state;
                    DictionaryState sessionState = ResourceInstaller.loadState(installer);
                    ResourceInstaller resourceInstaller = (ResourceInstaller) this.state;
                    String revision = (String) this.payload;
                    long version = this.sequence;
                    String packName = (String) this.key;
                    // Returns TRUE without further checks when shouldUpdate holds. Otherwise it
                    // looks up an existing install and returns FALSE if there is none.
                    if (ResourceInstaller.shouldUpdate(resourceInstaller, sessionState, revision, version, packName)) {
                        return Boolean.TRUE;
                    }
                    PackKey resolved = ResourceInstaller.resolveInstall(installer, sessionState, packName);
                    if (resolved == null) {
                        return Boolean.FALSE;
                    }
                    File directory = resolved.directory;
                    File manifestFile = ResourceInstaller.resolveChild(directory, "manifest.json");
                    // The manifest's packVersion is checked with kb.i_2.a against the value in
                    // callback. If that check fails, the rejection is logged and null is returned,
                    // so callers can get TRUE, FALSE or null.
                    if (!kb.i_2.a(installer.parseManifest(gb.j_2.k0(manifestFile)).opt("packVersion"), (String) this.callback)) {
                        Logger2.reject("RESOURCE_INCOMPATIBLE");
                        return null;
                    }
                    installer.saveState(DictionaryState.copy(sessionState, null, null, null, null, null, directory.getName(), revision, this.sequence, 31));
                    return Boolean.TRUE;
                }
                case 3: {
                    kb.l_2 onCommit = (kb.l_2) this.state;
                    OctopusInputMethodService service = (OctopusInputMethodService) this.payload;
                    ConfigurationResume resume = (ConfigurationResume) this.key;
                    long requestId = this.sequence;
                    CommitCallback commitCallback = new CommitCallback(service, resume, (EngineSnapshot) this.callback, requestId, 1);
                    int initialMode = OctopusInputMethodService.INITIAL_MODE_FLAG;
                    // Returns whether scheduleReadinessRetry gave a non-null result and stores the
                    // same boolean in the holder's a field.
                    return onCommit.a = service.scheduleReadinessRetry(resume, requestId, commitCallback) != null;
                }
                case 4: {
                    String candidate = (String) this.callback;
                    String composing = (String) this.key;
                    long candidateId = this.sequence;
                    CandidateBar availableCharacters = (CandidateBar) this.payload;
                    kb.p_2 keyReference = (kb.p_2) this.state;

                    Object keyView = keyReference.b;
                    // A null key in the holder ends in kb.i_2.f and a throw rather than a silent
                    // skip.
                    if (keyView == null) {
                        kb.i_2.f("key");
                        throw null;
                    }
                    if (!((Button) keyView).isAttachedToWindow()) {
                        return wa.k_2.a;
                    }
                    Object shownKey = keyReference.b;
                    if (shownKey == null) {
                        kb.i_2.f("key");
                        throw null;
                    }
                    if (!((Button) shownKey).isShown()) {
                        return wa.k_2.a;
                    }
                    // The hint needs an attached, visible key and a bar that can show candidates.
                    // candidateId must equal both the active candidate id and lastTouch, and the
                    // composing text must be unchanged; any mismatch makes the task a no-op.
                    if (!availableCharacters.canShowCandidates() || candidateId != availableCharacters.getActiveCandidateId() || candidateId != availableCharacters.lastTouch || !kb.i_2.a(composing, availableCharacters.composingText2)) {
                        return wa.k_2.a;
                    }
                    if (availableCharacters.candidates3.contains(candidate)) {
                        availableCharacters.colorScheme.showHint(candidateId, candidate, composing);
                    }
                    return wa.k_2.a;
                }
                case 5: {
                    ProductLookupView view = (ProductLookupView) this.state;
                    // Returns FALSE when requestToken differs from sequence or isCurrent rejects
                    // the request. Otherwise it returns TRUE only if the customer search selection
                    // matches key, with a missing customer search compared as null.
                    if (view.requestToken != this.sequence || !ProductLookupView.isCurrent(view, this.sequence, (jb.a_2) this.callback)) {
                        return Boolean.FALSE;
                    }
                    CustomerSearchState customer = ((ProductSearchState) this.payload).customerSearch;
                    return Boolean.valueOf(kb.i_2.a(customer != null ? customer.selection : null, (CustomerNavigationSelection) this.key));
                }
                case 6: {
                    kb.j_2 onError = (kb.j_2) this.key;
                    LookupSession owner = (LookupSession) this.state;
                    long requestId = this.sequence;
                    // A result for a superseded request is dropped before any state changes, the
                    // pending timeout included.
                    if (!owner.isCurrent(requestId)) {
                        return wa.k_2.a;
                    }
                    // The timeout runnable is removed from the handler and cleared so it cannot
                    // fire after a result has arrived.
                    CallbackTask deferredRunnable = owner.timeoutTask;
                    if (deferredRunnable != null) {
                        owner.handler.removeCallbacks(deferredRunnable);
                    }
                    owner.timeoutTask = null;
                    Serializable completion = (Serializable) this.payload;
                    kb.j_2 resultCallback = (kb.j_2) this.callback;
                    // If completion is not a wa.e_2, it is read as a wa.d_2 whose a is the
                    // LookupResult and whose b is the value; the failure path below runs only when
                    // wa.f.a returns a Throwable.
                    if (!(completion instanceof wa.e_2)) {
                        wa.d_2 success = (wa.d_2) completion;
                        LookupResult lookupResult = (LookupResult) success.a;
                        Object value = success.b;
                        Object checked;
                        try {
                            // A throw from the result's callback is caught, and like a FALSE
                            // return it counts as rejection.
                            checked = (Boolean) ((jb.a_2) lookupResult.callback).b();
                        } catch (Throwable e) {
                            checked = new wa.e_2(e);
                        }
                        // isCurrent is checked again after the callback. A passing result stores
                        // pagingTokens, clears pending and hands value to resultCallback; a
                        // rejected one clears pending and reports LOOKUP_SCOPE_CHANGED.
                        if ((Boolean) (checked instanceof wa.e_2 ? Boolean.FALSE : checked) && owner.isCurrent(requestId)) {
                            // Builds pagingTokens from the result's JSON text, so it does not
                            // share the result's object.
                            owner.pagingTokens = new JSONObject(lookupResult.json.toString());
                            owner.pending = false;
                            ((jb.l_2) resultCallback).a(value);
                        } else if (owner.isCurrent(requestId)) {
                            owner.pending = false;
                            ((jb.l_2) onError).a("LOOKUP_SCOPE_CHANGED");
                        }
                    }
                    Throwable failure = wa.f.a(completion);
                    if (failure != null) {
                        owner.pending = false;
                        // An AccountException supplies its own reason. Any other throwable, or a
                        // null reason, reports LOOKUP_INVALID_RESPONSE.
                        String reason = failure instanceof AccountException ? ((AccountException) failure).reason : null;
                        if (reason == null) {
                            reason = "LOOKUP_INVALID_RESPONSE";
                        }
                        // For these four reasons the cached lastResult and pagingTokens are
                        // dropped too; other reasons keep them.
                        if (xa.i_2.Y(new String[]{"LOOKUP_SCOPE_CHANGED", "LOOKUP_RESULTS_CHANGED", "LOOKUP_SESSION_INVALID", "LOGIN_REQUIRED"}).contains(reason)) {
                            owner.lastResult = null;
                            owner.pagingTokens = null;
                        }
                        ((jb.l_2) onError).a(reason);
                    }
                    return wa.k_2.a;
                }
                case 7: {
                    CustomerLookup lookupState = (CustomerLookup) this.state;
                    Object lock = lookupState.lock;
                    long requestId = this.sequence;
                    String operation = (String) this.payload;
                    String responseToken = (String) this.key;
                    kb.p_2 tokenAccess = (kb.p_2) this.callback;
                    boolean accepted = false;
                    synchronized (lock) {
                        // A token is accepted under the lock only while the lookup is open and
                        // requestId exceeds scopeVersion. For example, with scopeVersion 5,
                        // request 5 is refused and request 6 is accepted.
                        if (!lookupState.closed && requestId > lookupState.scopeVersion) {
                            // Only customerSearch and customerMore replace lastResultToken; other
                            // operations still run the tokenAccess action and count as accepted.
                            if (operation.equals("customerSearch") || operation.equals("customerMore")) {
                                lookupState.lastResultToken = responseToken;
                            }
                            jb.a_2 action = (jb.a_2) tokenAccess.b;
                            if (action != null) {
                                action.b();
                            }
                            accepted = true;
                        }
                    }
                    return accepted;
                }
                default: {
                    SlhProductLookup lookup = (SlhProductLookup) this.state;
                    Object lock = lookup.lock;
                    long requestId = this.sequence;
                    PublishedPage expected = (PublishedPage) this.payload;
                    SharedSlhProducts products = (SharedSlhProducts) this.key;
                    PublishedPage next = (PublishedPage) this.callback;
                    boolean accepted = false;
                    synchronized (lock) {
                        // Compare-and-set under the lock: lastResult moves to next only if it is
                        // still the expected page by identity, the request is newer than
                        // scopeVersion and products.accepts agrees.
                        if (!lookup.closed && requestId > lookup.scopeVersion && lookup.lastResult == expected && products.accepts(requestId, next)) {
                            lookup.lastResult = next;
                            accepted = true;
                        }
                    }
                    return accepted;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast does nothing at run
        // time and the original throwable propagates; the RuntimeException return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
