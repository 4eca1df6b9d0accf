/*
 * Bundles several small deferred actions into one class: a constructor stores an integer kind and
 * three captured objects, and b() casts those objects as that kind requires and runs the matching
 * action. Kinds 0 to 7 work on the customer search session, a pending query flag, download
 * cancellation, product list switching, candidate and delete-key checks, key handling and symbol
 * panel readiness, and each returns wa.k_2.a. Kind 8 and every other value work on stored account
 * state and return the resulting AccountState, or null after a logged failure. The cast types
 * differ per kind, so callers must place owner, target and extra where that kind's branch reads
 * them.
 */
package app.keyboard;

import android.widget.Button;

import app.account.AccountClient;
import app.account.AccountKind;
import app.account.AccountState;
import app.account.AccountStorage;
import app.account.AccountToken;
import app.channel.ChannelDispatcher;
import app.customer.ResetSuggestionsAction;
import app.customer.SessionRefresher;
import app.customer.SwitchingLambda;
import bridge.Callback;
import app.ime.input.SwipeUndoRef;
import app.media.MediaHub;
import app.camerax.PluginUtils;
import app.state.Logger2;
import app.task.CustomerData;
import dev.octopus.ime.extension.commerce.CustomerExtension;
import dev.octopus.ime.extension.commerce.ProductExtension;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public final class ActionLambda extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
    /**
     * Chooses the branch of b(); any value outside 0 to 8 falls to the default account-rebuild
     * branch.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object extra;

    /**
     * Fixed to kind 7: the symbol panel, the holder of its control button, and the callback that
     * receives the panel's data.
     */
    public ActionLambda(SymbolPanel symbolPanel, kb.p_2 controlRef, jb.l_2 onReady) {
        super(0);
        this.kind = 7;
        this.owner = symbolPanel;
        this.target = controlRef;
        this.extra = onReady;
    }

    /**
     * The role and cast type of owner, target and extra change with kind; the matching case in b()
     * is the reference.
     */
    public ActionLambda(Object owner, Object target, Object extra, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                CustomerSearchView customerSearchView = (CustomerSearchView) this.target;
                SessionRefresher sessionRefresher = customerSearchView.host;
                // While the search state is editing, an open session's dispatcher cancels the
                // search; otherwise the host refreshes when extra holds no customer info, and
                // suggestions are reset when it does.
                if (((SearchState) this.owner).editing) {
                    CustomerExtension customerExtension = sessionRefresher.extension;
                    CustomerData customerData = customerExtension.session;
                    if (customerData != null) {
                        try {
                            if (customerData.connection.isOpen()) {
                                ChannelDispatcher dispatcher = customerData.getDispatcher();
                                if (dispatcher != null) {
                                    dispatcher.cancelSearch();
                                }
                            }
                        } catch (Exception unused) {
                            // If checking or cancelling throws, the session is dismissed, and the
                            // extension is reset only when that same session is still its current
                            // one, so a different session installed there is left untouched.
                            try {
                                customerData.dismiss(true);
                            } catch (Exception unused2) {
                            }
                            if (customerExtension.session == customerData) {
                                customerExtension.reset();
                            }
                        }
                    }
                } else if ((CustomerInfo) this.extra == null) {
                    sessionRefresher.refresh();
                } else {
                    CustomerExtension customerExtension2 = sessionRefresher.extension;
                    customerExtension2.runIfActive(new ResetSuggestionsAction(customerExtension2, 0));
                }
                return wa.k_2.a;
            case 1:
                // The pending request flag is cleared only when the shared flag in owner is false;
                // the callback in extra runs either way.
                if (!((kb.l_2) this.owner).a) {
                    ((QueryInputSession) this.target).requestPending = false;
                }
                ((jb.a_2) this.extra).b();
                return wa.k_2.a;
            case 2:
                PluginUtils.cancelAllDownloads((kb.l_2) this.owner, (ArrayList) this.target, (ArrayList) this.extra);
                return wa.k_2.a;
            case 3:
                ProductLookupView productLookupView = (ProductLookupView) this.owner;
                Callback callback = productLookupView.extensionHost;
                // The list identity and the items in extra go into a MediaHub that the product
                // extension receives through runIfActive.
                MediaHub mediaHub = new MediaHub(((ProductSearchState) this.target).listIdentity, (ArrayList) this.extra);
                ProductExtension productExtension = (ProductExtension) callback.value;
                productExtension.runIfActive(new SwitchingLambda(18, mediaHub, productExtension));
                return wa.k_2.a;
            case 4:
                // The callback runs only when the panel is not expanded and the swipe-undo
                // reference yields true.
                if (!((CandidatePanel) this.owner).expanded && ((Boolean) ((SwipeUndoRef) this.target).b()).booleanValue()) {
                    ((jb.a_2) this.extra).b();
                }
                return wa.k_2.a;
            case 5:
                CandidatePanel2 candidatePanel2 = (CandidatePanel2) this.owner;
                Object deleteKey = ((kb.p_2) this.target).b;
                // A null delete key never reaches the interaction check; this branch ends in a
                // throw.
                if (deleteKey == null) {
                    kb.i_2.f("deleteKey");
                    throw null;
                }
                if (candidatePanel2.canInteract((Button) deleteKey)) {
                    ((PresenterUpdateTask) this.extra).b();
                }
                return wa.k_2.a;
            case 6:
                KeyboardPanel.handleKey((NumericActions) this.target, (String) this.extra, (String) this.owner);
                return wa.k_2.a;
            case 7:
                kb.p_2 controlRef = (kb.p_2) this.target;
                SymbolPanel symbolPanel = (SymbolPanel) this.owner;
                // The data source result is delivered only when the panel is ready and its control
                // button is attached to a window and shown; the holder is read again before the
                // second check.
                if (symbolPanel.isReadyToShow()) {
                    Object control = controlRef.b;
                    if (control == null) {
                        kb.i_2.f("control");
                        throw null;
                    }
                    if (((Button) control).isAttachedToWindow()) {
                        Object shownControl = controlRef.b;
                        if (shownControl == null) {
                            kb.i_2.f("control");
                            throw null;
                        }
                        if (((Button) shownControl).isShown()) {
                            ((jb.l_2) this.extra).a(symbolPanel.dataSource.b());
                        }
                    }
                }
                return wa.k_2.a;
            case 8:
                DeferredAction deferredAction = (DeferredAction) this.extra;
                AccountStorage accountStorage = (AccountStorage) this.owner;
                AccountState accountState = accountStorage.loadAccount();
                AccountKind accountKind = accountState.source;
                String epoch = accountState.epoch;
                // Revokes only when the stored epoch still equals the one captured in target and
                // an account is present; otherwise the loaded state is returned unchanged.
                if (kb.i_2.a(epoch, (String) this.target) && accountState.account != null) {
                    // Only SLH and SSPD accounts keep their stored state after being revoked.
                    if (!xa.i_2.Y(new AccountKind[]{AccountKind.SLH, AccountKind.SSPD}).contains(accountKind)) {
                        // Other kinds are revoked under a fresh random id and their account file
                        // is deleted; if deletion throws, the failure is logged and null is
                        // returned instead of the revoked state.
                        String revokedId = UUID.randomUUID().toString();
                        accountState = accountStorage.markRevoked(revokedId, deferredAction, false);
                        try {
                            accountStorage.accountFile.delete();
                        } catch (Exception unused3) {
                            Logger2.e("ACCOUNT_UNAVAILABLE");
                            return null;
                        }
                    } else {
                        String revokedId2 = UUID.randomUUID().toString();
                        accountStorage.markRevoked(revokedId2, deferredAction, false);
                        AccountToken accountToken = accountState.cloud;
                        boolean pending = accountState.pending;
                        // Kept kinds are saved again with the same epoch, kind, cloud token and
                        // pending flag but no account.
                        accountState = new AccountState(epoch, null, accountKind, accountToken, pending);
                        accountStorage.saveAccount(accountState, null, deferredAction);
                    }
                }
                return accountState;
            default:
                // Revokes the current state under a new random id, then parses the payload in
                // extra into an account that keeps the revoked state's epoch, saves it with the
                // parsed JSON and returns it.
                AccountStorage accountStorage2 = (AccountStorage) this.owner;
                String payload = (String) this.extra;
                DeferredAction deferredAction2 = (DeferredAction) this.target;
                String revokedId3 = UUID.randomUUID().toString();
                AccountState revokedState = accountStorage2.markRevoked(revokedId3, deferredAction2, false);
                try {
                    JSONObject json = AccountStorage.parseJson(accountStorage2, payload);
                    AccountState builtAccount = AccountStorage.buildAccount(revokedState.epoch, json, AccountClient.buildCredential(accountStorage2.context, json));
                    accountStorage2.saveAccount(builtAccount, json, deferredAction2);
                    return builtAccount;
                } catch (Exception unused4) {
                    Logger2.e("ACCOUNT_UNAVAILABLE");
                    return null;
                }
        }
    }
}
