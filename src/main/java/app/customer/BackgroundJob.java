/*
 * Runs one of nine deferred actions, chosen by label when invoke is called, against a target and
 * payload captured at construction plus one boolean flag. The actions cover starting or reloading
 * commerce detail work, resolving which dictionary resource directory to use, toggling phrase
 * panel and settings selection, syncing input-method text, confirming a phrase library commit and
 * acknowledging a native engine commit. Each branch casts target and payload to the types it
 * expects, so the label and the captured objects must match. Checked exceptions escape unchanged
 * through rethrow.
 */
package app.customer;

import app.camera2.Utils;
import app.core.AcceptedLease;
import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;
import app.ime.input.ImeScope;
import app.keyboard.KeyboardPanel;
import app.phrases.PanelState;
import app.phrases.PhrasesPanel;
import app.galdezo.PhraseEntry;
import dev.octopus.ime.engine.NativeBridge;
import dev.octopus.ime.resources.DictionaryState;
import dev.octopus.ime.resources.PackKey;
import dev.octopus.ime.resources.PhraseGroup;
import dev.octopus.ime.resources.PhraseItem;
import dev.octopus.ime.resources.ResourceInstaller;
import dev.octopus.ime.resources.UcPhraseClient;
import dev.octopus.ime.resources.UcPhraseException;
import dev.octopus.ime.resources.UnchangedResult;
import dev.octopus.ime.service.OctopusInputMethodService;
import dev.octopus.ime.settings.PublicPhraseSettingsActivity;
import dev.octopus.ime.settings.UcPhraseManagementActivity;
import kb.Intrinsics;
import kb.Lambda;
import jb.Function0;
import app.state.Logger2;
import pb.h_2;
import wa.Unit;

import java.io.File;
import java.util.Set;

import org.json.JSONObject;

public final class BackgroundJob extends Lambda implements Function0 {

    /**
     * Selects the branch in invoke; values 0 to 7 have their own case and any other value reaches
     * the native acknowledge branch.
     */
    public final int label;

    public final Object target;

    public final Object payload;

    /**
     * Meaning depends on label, for example collapse versus expand in case 4 or the commit
     * argument in case 7.
     */
    public final boolean flag;

    public BackgroundJob(Object obj, Object obj2, boolean z, int i) {
        super(0);
        this.label = i;
        this.target = obj;
        this.payload = obj2;
        this.flag = z;
    }

    /**
     * Same fields as the first constructor with flag and payload swapped in the argument list, so
     * callers can pass them in either order.
     */
    public BackgroundJob(Object obj, boolean z, Object obj2, int i) {
        super(0);
        this.label = i;
        this.target = obj;
        this.flag = z;
        this.payload = obj2;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.label;
            boolean z2;
            switch (i) {
                case 0:
                    CommerceView commerceView = (CommerceView) this.target;
                    // Returns whatever the job queue's start returns for the "customer.receipt"
                    // key, with a StateEventHandler of kind 4 for the view.
                    return commerceView.jobQueue.start(commerceView.getContext(), "customer.receipt", (PanelValidityTask) this.payload, this.flag, new StateEventHandler(commerceView, 4));
                case 1:
                    CommerceView commerceView2 = (CommerceView) this.target;
                    // Clears the shown detail before reloading, so the old detail is not displayed
                    // while the new one loads.
                    commerceView2.activeDetail = null;
                    commerceView2.loadStyleDetail((String) this.payload, this.flag);
                    return Unit.INSTANCE;
                case 2:
                    // True only when the payload check passes, flag is set and no request is
                    // active; any one failing gives false.
                    if (!((Boolean) ((PanelValidityTask) this.payload).invoke()).booleanValue() || !this.flag || ((CommerceView) this.target).activeRequest != null) {
                        z2 = false;
                    } else {
                        z2 = true;
                    }
                    return Boolean.valueOf(z2);
                case 3:
                    ResourceInstaller resourceInstaller = (ResourceInstaller) this.target;
                    boolean z3 = this.flag;
                    Object obj = this.payload;
                    DictionaryState loadState = ResourceInstaller.loadState(resourceInstaller);
                    String str = loadState.failure;
                    String str2 = loadState.prepared;
                    String str3 = loadState.rejected;
                    File file;
                    try {
                        // The downloaded pack is tried first only when a channel was passed and
                        // matches the stored state; otherwise the manifest path below decides.
                        if (obj != null && Intrinsics.areEqual(loadState.channel, obj)) {
                            String str4 = loadState.downloaded;
                            String B0 = str4 != null ? h_2.B0(str4, '-') : null;
                            PackKey installed;
                            // A downloaded version equal to the rejected one is skipped, so a pack
                            // already marked as rejected is never looked up again.
                            if (!Intrinsics.areEqual(B0, str3)) {
                                installed = ResourceInstaller.findInstance(resourceInstaller, str4, z3, 2);
                            } else {
                                installed = null;
                            }
                            if (installed != null) {
                                file = installed.directory;
                                String name = file.getName();
                                // State is written only when the chosen directory name differs
                                // from the prepared one or a failure is still recorded, which
                                // avoids a save when nothing changed.
                                if (!Intrinsics.areEqual(str2, name) || str != null) {
                                    resourceInstaller.saveState(DictionaryState.copy(loadState, name, null, null, null, null, null, null, 0L, 246));
                                }
                                return file;
                            } else {
                                String B02;
                                if (str4 != null) {
                                    B02 = h_2.B0(str4, '-');
                                } else {
                                    B02 = null;
                                }
                                // When no downloaded instance is usable, markDownloaded may still
                                // return a fallback directory; a null result falls through to
                                // installing from the manifest.
                                file = resourceInstaller.markDownloaded(loadState, B02, "RESOURCE_DOWNLOAD_UNAVAILABLE", z3);
                                if (file != null) {
                                    return file;
                                }
                            }
                        }
                        byte[] readManifestBytes = ResourceInstaller.readManifestBytes(resourceInstaller);
                        JSONObject parse = resourceInstaller.parseManifest(readManifestBytes);
                        String sha256Hex = ResourceInstaller.sha256Hex(readManifestBytes);
                        // A manifest whose hash equals the rejected one is not reinstalled; a
                        // fallback is requested instead, and without one the install stops with
                        // RESOURCE_NO_FALLBACK.
                        if (sha256Hex.equals(str3)) {
                            file = resourceInstaller.markDownloaded(loadState, sha256Hex, "ENGINE_INITIALIZATION_FAILED", z3);
                            if (file == null) {
                                throw new IllegalStateException("RESOURCE_NO_FALLBACK");
                            }
                        } else {
                            file = resourceInstaller.installFromManifest(readManifestBytes, parse, loadState, z3).directory;
                            if (!Intrinsics.areEqual(str2, file.getName()) || str != null) {
                                resourceInstaller.saveState(DictionaryState.copy(loadState, file.getName(), null, null, null, null, null, null, 0L, 246));
                            }
                        }
                    } catch (Exception e) {
                        Throwable th2 = e;
                        String message = th2.getMessage();
                        if (message != null) {
                            // Only messages that Utils.matches accepts against [A-Z_]+ are kept as
                            // failure codes; any other text or a null message becomes
                            // RESOURCE_INSTALL_FAILED. For example RESOURCE_NO_FALLBACK from above
                            // is kept, while "disk full" is replaced.
                            if (!Utils.matches("[A-Z_]+", message)) {
                                message = null;
                            }
                            if (message == null) {
                                message = "RESOURCE_INSTALL_FAILED";
                            }
                        } else {
                            message = "RESOURCE_INSTALL_FAILED";
                        }
                        // State is loaded again because a save above may already have changed it;
                        // if no fallback directory exists the original exception is rethrown.
                        file = resourceInstaller.markDownloaded(ResourceInstaller.loadState(resourceInstaller), str3, message, z3);
                        if (file == null) {
                            throw th2;
                        }
                    }
                    return file;
                case 4:
                    PhrasesPanel phrasesPanel = (PhrasesPanel) this.target;
                    // A true flag collapses the entry by clearing expandedId, false expands the
                    // payload entry; rendering happens only when the panel already holds a state.
                    phrasesPanel.expandedId = this.flag ? null : ((PhraseEntry) this.payload).id;
                    PanelState panelState = phrasesPanel.renderLock;
                    if (panelState != null) {
                        phrasesPanel.render(panelState);
                    }
                    return Unit.INSTANCE;
                case 5:
                    OctopusInputMethodService octopusInputMethodService = (OctopusInputMethodService) this.target;
                    ImeScope imeScope = (ImeScope) this.payload;
                    int i2 = OctopusInputMethodService.INITIAL_MODE_FLAG;
                    if (octopusInputMethodService.isReusable(imeScope)) {
                        octopusInputMethodService.currentInputText = imeScope.text;
                        // The pair text is passed only when flag is set, otherwise null, and
                        // nothing happens unless the scope is reusable.
                        octopusInputMethodService.onPairSet(imeScope.text, flag ? imeScope.pairText : null);
                    }
                    return Unit.INSTANCE;
                case 6:
                    PublicPhraseSettingsActivity publicPhraseSettingsActivity = (PublicPhraseSettingsActivity) this.target;
                    int i3 = PublicPhraseSettingsActivity.ZERO_VALUE;
                    // Selection only changes when importing is allowed and flag is false; the
                    // panel is re-rendered in that case.
                    if (publicPhraseSettingsActivity.canImport() && !this.flag) {
                        KeyboardPanel keyboardPanel = publicPhraseSettingsActivity.selection;
                        if (keyboardPanel != null) {
                            String str6 = ((PhraseItem) this.payload).id;
                            Set<String> set = (Set) keyboardPanel.payload;
                            // Only ids present in the holder set toggle, being removed when
                            // selected and added otherwise; an id outside that set is ignored.
                            if (((Set) keyboardPanel.holder).contains(str6) && !set.remove(str6)) {
                                set.add(str6);
                            }
                        }
                        publicPhraseSettingsActivity.render(true);
                    }
                    return Unit.INSTANCE;
                case 7:
                    // The lease must be open and the client authorized, and the refreshed group
                    // must have the same owner and group ids as the library, before the commit is
                    // attempted.
                    if (((AcceptedLease) this.target).lease.scope.open && ((UcPhraseClient) ((AcceptedLease) this.target).lease.session.delegate).isAuthorized()) {
                        PhraseGroup refresh = ((UcPhraseClient) ((AcceptedLease) this.target).lease.session.delegate).refresh();
                        if (refresh.ownerId.equals(((AcceptedLease) this.target).library.ownerId) && refresh.groupId.equals(((AcceptedLease) this.target).library.groupId)) {
                            // An unchanged result means the commit was not confirmed and is
                            // reported as UC_PHRASE_UNCONFIRMED; any other result reloads the
                            // management activity's state.
                            if (Intrinsics.areEqual(((UcPhraseClient) ((AcceptedLease) this.target).lease.session.delegate).commit(this.flag), UnchangedResult.INSTANCE)) {
                                throw new UcPhraseException("UC_PHRASE_UNCONFIRMED");
                            }
                            return ((UcPhraseManagementActivity) this.payload).loadState();
                        }
                        Logger2.fail("PHRASE_IDENTITY_CHANGED");
                        return null;
                    }
                    Logger2.fail("PHRASE_IDENTITY_CHANGED");
                    return null;
                default:
                    NativeBridge nativeBridge = NativeBridge.INSTANCE;
                    long j = ((SessionController) this.target).nativeHandle;
                    EngineSnapshot engineSnapshot = (EngineSnapshot) this.payload;
                    // Returns the bridge's answer for the session's native handle, using the
                    // snapshot's generation and acknowledged revision.
                    return nativeBridge.acknowledgeCommit(j, engineSnapshot.generation, engineSnapshot.continuationAckRevision, this.flag);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the label 2 check directly, with the enabled check as payload and the view as target.
     */
    public BackgroundJob(PanelValidityTask enabledCheck, boolean z, CommerceView commerceView) {
        super(0);
        this.label = 2;
        this.payload = enabledCheck;
        this.flag = z;
        this.target = commerceView;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as is; the RuntimeException
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
