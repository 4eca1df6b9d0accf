/*
 * Bundles an integer kind with four untyped slots, and b() uses that kind to pick one of many
 * unrelated actions. The actions range from coupon rule matching, share handoff bookkeeping over
 * pending and receipt JSON files and phrase pack import, through phrase list edits and keyboard UI
 * reactions, to answering account provider calls with a Bundle and building customer or product
 * lookup clients. Each branch casts source, payload, extra and callback to the types it needs, so
 * the constructor a caller uses must supply objects that fit the chosen kind. A mismatch only
 * shows up as a ClassCastException when b() runs. Every Throwable a branch raises, including
 * checked JSON exceptions, leaves b() unchanged through sneakyThrow.
 */
package app.customer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import app.account.AccountCredential;
import app.account.AccountKind;
import app.account.AccountParser;
import app.account.AccountState;
import app.account.AccountStorage;
import app.account.AnalyticsLogger;
import app.account.EnumTables;
import app.compat2.CommonUtils;
import app.ime.input.SwipeUndoRef;
import app.keyboard.AccountTask;
import app.keyboard.ActionLambda;
import app.keyboard.CandidatePanel;
import app.keyboard.ConfigTask;
import app.keyboard.CustomerSearchView;
import app.keyboard.DeferredAction;
import app.keyboard.ImageDragSession;
import app.keyboard.ImageLoader2;
import app.keyboard.RenderAllowedTask;
import app.keyboard.SearchState;
import app.lookup.ConditionSupplier;
import app.lookup.LookupHandler;
import app.lookup.ProductsResult;
import app.media.MediaHub;
import app.octopus.ActionOutcome;
import app.octopus.CouponListMode;
import app.octopus.UiAction;
import app.phrases.ui.PhraseAction;
import app.phrases.ui.PhraseGroup;
import app.phrases.ui.PhraseManagerActivity;
import app.phrases.ui.SwipeRevealLayout;
import app.phrases.ui.UserPhrase;
import app.phrases.ui.UserPhrases;
import app.state.Logger2;
import app.account.AccountSession;
import app.task.CustomerData;
import app.task.Candidate;
import app.task.ControllerTask;
import app.text.StringFormat;
import dev.octopus.ime.account.AccountProvider;
import dev.octopus.ime.extension.commerce.SspdCouponExtension;
import dev.octopus.ime.resources.UcPhraseClient;
import dev.octopus.ime.resources.UcPhraseCommandFunction;
import dev.octopus.ime.resources.UcPhraseException;
import dev.octopus.ime.resources.PhraseItem;
import dev.octopus.ime.resources.ImportBundle;
import dev.octopus.ime.resources.PackImportResult;
import dev.octopus.ime.resources.SharedSlhCustomers;
import dev.octopus.ime.resources.SharedSlhProducts;
import dalberel.DalbeRelManager;
import net.melroro.Disposable;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One task class serves all kinds, so the meaning of each slot is fixed by the kind and not by the
 * field's name.
 */
public final class BridgeTask extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
    /**
     * Picks the branch in b(); 0 through 11 have their own cases and every other value falls
     * through to the default product-client case.
     */
    public final int kind;
    /**
     * The roles differ per kind: for kind 2 source holds the status string and payload the
     * manager, while for kind 1 source is the manager.
     */
    public final Object source;
    public final Object payload;
    public final Object extra;
    public final Object callback;

    /**
     * Sets up the kind 9 candidate-panel task; onTriggered is cast to kb.j_2 here and cast again
     * to jb.a_2 when case 9 invokes it, so it must be both.
     */
    public BridgeTask(CandidatePanel panel, kb.p_2 key, SwipeUndoRef removeOnSwipeUndo, jb.a_2 onTriggered) {
        super(0);
        kind = 9;
        source = panel;
        payload = key;
        extra = removeOnSwipeUndo;
        callback = (kb.j_2) onTriggered;
    }

    /** Runs the action selected by {@link #kind}. */
    @Override
    public final Object b() {
        // A single try around the whole switch lets checked exceptions from org.json calls escape
        // through sneakyThrow without a throws clause.
        try {
            switch (kind) {
                case 0: {
                    // Kind 0 answers whether the captured coupon payload still applies to this
                    // customer and candidate.
                    SspdCouponExtension receiver = (SspdCouponExtension) source;
                    boolean matches;
                    CustomerData customerData;
                    Candidate candidate;
                    // The payload test is reference identity with ==, so an equal but different
                    // JSONObject fails. Null customer data or a null candidate short-circuits to
                    // false before accepts is called.
                    if (receiver.isSessionActive()
                            && receiver.listKind == CouponListMode.RULES
                            && receiver.pendingPayload == (JSONObject) payload
                            && (customerData = (CustomerData) extra) != null
                            && (candidate = (Candidate) callback) != null
                            && customerData.accepts(candidate)) {
                        matches = true;
                    } else {
                        matches = false;
                    }
                    return matches;
                }
                case 1: {
                    // Kind 1 tries to move a claimed share from the pending file into dispatch,
                    // returning a status string: stale, dispatching, failed or the manager's
                    // receipt status.
                    DalbeRelManager manager = (DalbeRelManager) source;
                    String shareId = (String) payload;
                    String caps = (String) extra;
                    // No pending file means there is nothing to dispatch, and the branch falls to
                    // the final stale return.
                    JSONObject pending = manager.readJsonFile("pending.json");
                    if (pending != null) {
                        // When kb.i_2.a accepts the pending id and shareId but the receipt is not
                        // valid, the answer comes from receiptStatus instead of any dispatch
                        // attempt.
                        if (kb.i_2.a(pending.optString("id"), shareId)
                                && !DalbeRelManager.isReceiptValid(manager, pending)) {
                            return DalbeRelManager.receiptStatus(manager, pending);
                        }
                        // A failed id check or a failed generation check gives stale. Pending
                        // files are deleted only when the id check passed, so a pending record
                        // belonging to another share is left in place.
                        if (!kb.i_2.a(pending.optString("id"), shareId)
                                || !kb.i_2.a(pending.optString("generation"), caps)) {
                            if (kb.i_2.a(pending.optString("id"), shareId)) {
                                manager.deletePendingFiles();
                            }

                            return "stale";
                        }

                        // Beyond the id and generation, the stored capabilities generation must
                        // also pass the check against caps. The pending state must be claimed and
                        // the receipt valid; a null capabilities file feeds null into the first
                        // check.
                        JSONObject capabilities = manager.readCapabilities();
                        if (!kb.i_2.a(capabilities != null ? capabilities.optString("generation") : null, caps)
                                || !kb.i_2.a(pending.optString("state"), "claimed")
                                || !DalbeRelManager.isReceiptValid(manager, pending)) {
                            if (kb.i_2.a(pending.optString("id"), shareId)) {
                                manager.deletePendingFiles();
                            }

                            return "stale";
                        }

                        JSONObject sharePayload = pending.getJSONObject("payload");
                        // The request is validated before any state is written, so a rejected
                        // payload leaves pending.json still claimed.
                        manager.validateShareRequest(sharePayload);
                        // Marking the record dispatching before the callback runs means a repeat
                        // call for the same share no longer sees claimed and returns stale,
                        // instead of dispatching twice.
                        pending.put("state", "dispatching");
                        manager.writeJsonFile("pending.json", pending);
                        // The receipt mirrors the dispatching status for the same share id,
                        // written after pending.json.
                        JSONObject receipt = new JSONObject().put("id", shareId).put("status", "dispatching");
                        manager.writeJsonFile("receipt.json", receipt);

                        try {
                            ((jb.l_2) (kb.j_2) callback).a(new JSONObject(sharePayload.toString()));
                            return "dispatching";
                        } catch (final Exception e) {
                            // A throwing callback is recorded through manager.execute with failed,
                            // and the caller receives failed rather than the exception.
                            manager.execute(shareId, "failed");
                            return "failed";
                        }
                    }

                    return "stale";
                }
                case 2: {
                    // Kind 2 records a host-reported end status for a claimed share and then drops
                    // its pending files.
                    DalbeRelManager manager = (DalbeRelManager) payload;
                    String shareId = (String) extra;
                    String capGeneration = (String) callback;
                    Object result;
                    // Statuses outside failed, cancelled and unavailable are logged as
                    // HOST_SHARE_INVALID and return null. Every other path returns wa.k_2.a,
                    // whether or not a receipt was written.
                    if (xa.i_2.Y(new String[]{"failed", "cancelled", "unavailable"}).contains((String) source)) {
                        JSONObject pending = manager.readJsonFile("pending.json");
                        // A pending record whose id or generation fails the kb.i_2.a check is left
                        // untouched, and no receipt is written.
                        if (!kb.i_2.a(pending != null ? pending.optString("id") : null, shareId)
                                || !kb.i_2.a(pending.optString("generation"), capGeneration)) {
                            result = wa.k_2.a;
                            return result;
                        }

                        JSONObject capabilities = manager.readCapabilities();
                        // The capabilities generation must also pass, and the record must still be
                        // claimed, so a share already marked dispatching by kind 1 cannot be
                        // overwritten here.
                        if (!kb.i_2.a(capabilities != null ? capabilities.optString("generation") : null, capGeneration)
                                || !kb.i_2.a(pending.optString("state"), "claimed")) {
                            result = wa.k_2.a;
                            return result;
                        }

                        // The receipt carries the reported status and is written before the
                        // pending files are deleted, so the outcome is stored even after the claim
                        // is gone.
                        JSONObject receipt = new JSONObject().put("id", shareId).put("status", (String) source);
                        manager.writeJsonFile("receipt.json", receipt);
                        manager.deletePendingFiles();
                        result = wa.k_2.a;
                    } else {
                        Logger2.error("HOST_SHARE_INVALID");
                        result = null;
                    }

                    return result;
                }
                case 3: {
                    // Kind 3 imports selected items of a phrase pack: it validates and stages the
                    // request under the client's lock, then refreshes and imports outside it.
                    UcPhraseClient client = (UcPhraseClient) source;
                    dev.octopus.ime.resources.PhraseGroup group = (dev.octopus.ime.resources.PhraseGroup) payload;
                    ImportBundle selection = (ImportBundle) extra;
                    ArrayList<String> requested = (ArrayList) callback;
                    // Holding the client's monitor keeps validation and runStaged together, so no
                    // other call synchronized on the client can interleave between them.
                    synchronized (client) {
                        // Requested ids must be non-empty, distinct and all present in the snapshot.
                        if (requested.isEmpty() || requested.size() != xa.k_2.G0(requested).size()) {
                            throw new UcPhraseException("UC_PHRASE_INVALID_EDIT");
                        }

                        // Each requested id is searched linearly through selection.items, so the
                        // cost is ids times items. An empty items collection skips the scan,
                        // leaves found false and rejects the first id.
                        for (final String id : requested) {
                            Iterable items = (Iterable) selection.items;
                            boolean found = false;
                            if (!(items instanceof Collection && ((Collection) items).isEmpty())) {
                                Iterator iterator = items.iterator();
                                while (iterator.hasNext()) {
                                    if (((PhraseItem) iterator.next()).id.equals(id)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }

                            if (!found) {
                                throw new UcPhraseException("UC_PHRASE_INVALID_EDIT");
                            }
                        }

                        // targetGroupId is sent as JSON null, so the key is present with a null
                        // value rather than left out.
                        JSONObject preparePayload = new JSONObject()
                                .put("packId", selection.packId)
                                .put("packRevision", selection.packRevision)
                                .put("packSha256", selection.packSha256)
                                .put("itemIds", new JSONArray(requested))
                                .put("targetGroupId", JSONObject.NULL);
                        String request = preparePayload.toString();
                        // The staged command gets the request as bytes encoded with pb.a_2.a,
                        // built together with the client and group.
                        byte[] bytes = request.getBytes(pb.a_2.a);
                        client.runStaged(group, new UcPhraseCommandFunction(client, group, bytes));
                    }

                    // Refresh and import run after the monitor is released, using the group
                    // returned by refresh and not the one passed in. The group and import result
                    // are returned together in wa.d_2.
                    dev.octopus.ime.resources.PhraseGroup current = client.refresh();
                    PackImportResult state = client.importPack(current, selection);
                    return new wa.d_2(current, state);
                }
                case 4: {
                    // Kind 4 moves the selected phrases into group dst, but only when the snapshot
                    // still describes the activity's current state.
                    PhraseManagerActivity activity = (PhraseManagerActivity) source;
                    UserPhrases empty = (UserPhrases) payload;
                    // A missing activity state, a failed identity check or a different revision
                    // makes the edit a no-op, so a snapshot taken before another change is not
                    // applied.
                    if (kb.i_2.a(activity.state != null
                                    ? activity.state.identity
                                    : null,
                                    empty.identity)
                            && activity.state != null
                            && activity.state.revision == empty.revision) {
                        Iterable items = (Iterable) empty.items;
                        Set ids = (Set) extra;
                        String dst = (String) callback;
                        boolean preserve = empty.preserveUnchangedText;
                        ArrayList destination = new ArrayList(xa.m_2.X(items, 10));

                        // The output keeps the input order, and unselected phrases are added as
                        // the same objects. Only phrases whose id is in ids are copied with the
                        // new group.
                        for (Object item : items) {
                            UserPhrase phrase = (UserPhrase) item;
                            if (ids.contains(phrase.phraseId)) {
                                // With preserveUnchangedText set a moved phrase keeps its order
                                // value; otherwise its order becomes -1.
                                phrase = UserPhrase.copyWith(phrase, null, null, dst, preserve ? phrase.order : -1, 39);
                            }

                            destination.add(phrase);
                        }

                        // The rebuilt list replaces the snapshot's items through UserPhrases.copy,
                        // and the activity is updated with a PhraseAction of kind 2.
                        PhraseManagerActivity.updateState(activity, UserPhrases.copy(empty,
                                0L, destination, null, 65533), new PhraseAction(activity, 2), 4);
                    }

                    return wa.k_2.a;
                }
                case 5: {
                    // Kind 5 handles a swipe-to-delete on a group row, under the same identity and
                    // revision guard as kind 4.
                    PhraseManagerActivity activity = (PhraseManagerActivity) source;
                    UserPhrases group = (UserPhrases) payload;
                    if (kb.i_2.a(activity.state != null
                                    ? activity.state.identity
                                    : null,
                                    group.identity)
                            && activity.state != null
                            && activity.state.revision == group.revision) {
                        // The swipe layout is read from field b of the kb.p_2 in extra. It is
                        // closed before any dialog so the row does not stay revealed behind it.
                        SwipeRevealLayout layout = (SwipeRevealLayout) ((kb.p_2) extra).b;
                        if (layout != null) {
                            layout.close();
                            PhraseGroup g = (PhraseGroup) callback;
                            // The confirmation dialog is shown only when writes are enabled; its
                            // confirm action is a RecordsTask of kind 9 carrying the activity,
                            // group and row group. With writes disabled the swipe just closes.
                            if (group.writesEnabled) {
                                activity.showDestructiveDialog("删除分组？", "组内话术将移到未分组。",
                                        "删除", "取消", new RecordsTask(activity, group, g, 9));
                            }

                            return wa.k_2.a;
                        }

                        // A null layout never returns normally: kb.i_2.f is called with swipe, and
                        // if that returns, throw null raises a NullPointerException.
                        kb.i_2.f("swipe");
                        throw null;
                    }

                    return wa.k_2.a;
                }
                case 6: {
                    // The text is read before the popup is dismissed, so the value typed at
                    // confirmation time is the one used.
                    String title = ((EditText) source).getText().toString();
                    ((PopupWindow) payload).dismiss();
                    // The callback runs only when the RenderAllowedTask yields TRUE; a null result
                    // would fail during unboxing.
                    if (((Boolean) ((RenderAllowedTask) extra).b()).booleanValue()) {
                        ((SwitchingLambda) callback).a(pb.h_2.E0(title).toString());
                    }

                    return wa.k_2.a;
                }
                case 7: {
                    CustomerSearchView searchView = (CustomerSearchView) source;
                    // Flipping the flag before bind means the rebind uses the new sort direction;
                    // calling this twice restores the original order.
                    searchView.earliestFirst = !searchView.earliestFirst;
                    searchView.bind((SearchState) payload, (functions.Action) extra,
                            (ImageLoader2) callback);
                    return wa.k_2.a;
                }
                // Kind 8 tears down an image drag: it sets flag a on the kb.l_2, disposes the
                // subscription and cancels the future.
                case 8: {
                    ((kb.l_2) source).a = true;
                    ((Disposable) payload).dispose();
                    ((Future) extra).cancel(false);
                    // purge drops cancelled tasks still queued in the shared drag executor, so
                    // they do not hold a queue slot until their turn.
                    ImageDragSession.executor.purge();
                    kb.p_2 dragRef = (kb.p_2) callback;
                    ImageDragSession activeDrag = (ImageDragSession) dragRef.b;
                    if (activeDrag != null) {
                        activeDrag.cancel();
                    }

                    // Clearing the reference after cancel makes a second teardown find null and
                    // skip cancelling the drag again.
                    dragRef.b = null;
                    return wa.k_2.a;
                }
                // Kind 9 expands the candidate panel at most once: after expanded is set, later
                // triggers fall straight to the return.
                case 9: {
                    kb.p_2 key = (kb.p_2) payload;
                    CandidatePanel panel = (CandidatePanel) source;
                    // The key button is read from field b of the kb.p_2 three times. Each read
                    // gets its own null check, which calls kb.i_2.f with key and then throws null.
                    if (!panel.expanded) {
                        Object enabledKey = key.b;
                        if (enabledKey == null) {
                            kb.i_2.f("key");
                            throw null;
                        }

                        if (((Button) enabledKey).isEnabled()) {
                            Object attachedKey = key.b;
                            if (attachedKey == null) {
                                kb.i_2.f("key");
                                throw null;
                            }

                            if (((Button) attachedKey).isAttachedToWindow()) {
                                Object shownKey = key.b;
                                if (shownKey == null) {
                                    kb.i_2.f("key");
                                    throw null;
                                }

                                // Expansion also needs the button to be enabled, attached and
                                // shown, and the SwipeUndoRef must yield TRUE. If any check fails,
                                // nothing changes and no callback runs.
                                if (((Button) shownKey).isShown() && (Boolean) ((SwipeUndoRef) extra).b()) {
                                    panel.expanded = true;
                                    ArrayList buttons = panel.buttons;
                                    int size = buttons.size();
                                    int i = 0;
                                    // Every panel button is disabled and dimmed to alpha 0.4
                                    // before the callback runs, so a tap during the callback
                                    // cannot trigger a button.
                                    while (i < size) {
                                        Object item = buttons.get(i);
                                        i++;
                                        View button = (Button) item;
                                        button.setEnabled(false);
                                        button.setAlpha(0.4F);
                                    }

                                    ((jb.a_2) (kb.j_2) callback).b();
                                }
                            }
                        }
                    }

                    return wa.k_2.a;
                }
                case 10: {
                    // Kind 10 answers an account provider call: payload is the method name, extra
                    // an optional string argument and callback optional extras.
                    AccountProvider provider = (AccountProvider) source;
                    String method = (String) payload;
                    String argument = (String) extra;
                    Bundle extras = (Bundle) callback;
                    int stability = AccountProvider.stability;
                    // Locking on the provider puts every method in sequence, so the session read
                    // back into the reply matches the change the same call just made.
                    synchronized (provider) {
                        // A caller whose Binder uid is not this process's own uid gets
                        // ACCOUNT_ACCESS_DENIED before any account state is read.
                        if (Binder.getCallingUid() != android.os.Process.myUid()) {
                            throw new IllegalStateException("ACCOUNT_ACCESS_DENIED");
                        }

                        boolean accepted;
                        AccountSession session;
                        // The credential stays null for every method except read, so only read
                        // replies carry session id, server and scope fields.
                        AccountCredential credential = null;
                        switch (method) {
                            case "invalidate": {
                                AccountStorage vault = provider.vault;
                                if (vault == null) {
                                    kb.i_2.f("vault");
                                    throw null;
                                }
                                // A null argument is stored as an empty string, never as null.
                                String value = argument == null ? "" : argument;
                                // The vault action receives a reference to the provider's
                                // notifyChange method, so the change notice comes from inside the
                                // exclusive vault run.
                                DeferredAction notifyChange = new DeferredAction(0, provider, AccountProvider.class,
                                        "notifyChange", "notifyChange()V", 0, 0, 6);
                                session = provider.toSession((AccountState) vault.runExclusive(
                                        new ActionLambda(vault, value, notifyChange, 8)));
                                accepted = true;
                                break;
                            }
                            case "pluginAnalytics": {
                                // The cached session is used when present; otherwise the account
                                // is loaded from the vault, which must be set.
                                session = provider.cachedSession;
                                if (session == null) {
                                    AccountStorage vault = provider.vault;
                                    if (vault == null) {
                                        kb.i_2.f("vault");
                                        throw null;
                                    }
                                    session = provider.toSession(vault.loadAccount());
                                }

                                // Finds the first UiAction whose eventName equals the action
                                // extra. A missing extra or unknown name exhausts the loop and
                                // leaves the action null.
                                kb.a_2 actions = new kb.a_2(EnumTables.sourceEntries);
                                Object action;
                                do {
                                    if (!actions.hasNext()) {
                                        action = null;
                                        break;
                                    }
                                    action = actions.next();
                                } while (!((UiAction) action).eventName.equals(
                                        extras != null ? extras.getString("action") : null));
                                UiAction uiAction = (UiAction) action;

                                // The outcome is looked up the same way, over zone entries against
                                // the outcome extra.
                                kb.a_2 outcomes = new kb.a_2(EnumTables.zoneEntries);
                                Object outcomeEntry;
                                do {
                                    if (!outcomes.hasNext()) {
                                        outcomeEntry = null;
                                        break;
                                    }
                                    outcomeEntry = outcomes.next();
                                } while (!((ActionOutcome) outcomeEntry).value.equals(
                                        extras != null ? extras.getString("outcome") : null));
                                ActionOutcome outcome = (ActionOutcome) outcomeEntry;

                                // The call is accepted only with an active scheme, an epoch that
                                // passes the check against expectedEpoch, scene phrase, and both
                                // lookups found. For example, an unknown action yields accepted
                                // false, and the reply is still returned.
                                if ((String) session.scheme != null
                                        && kb.i_2.a((String) session.epoch,
                                                extras != null ? extras.getString("expectedEpoch") : null)
                                        && kb.i_2.a(extras != null ? extras.getString("scene") : null, "phrase")
                                        && uiAction != null
                                        && outcome != null) {
                                    accepted = true;
                                } else {
                                    accepted = false;
                                }

                                // Only accepted calls are logged, with the session epoch, the
                                // phrase scene, and the event name and outcome value found above.
                                if (accepted) {
                                    ThreadPoolExecutor executor = AnalyticsLogger.executor;
                                    Context logContext = provider.getContext();
                                    if (logContext == null) {
                                        throw new IllegalArgumentException("Required value was null.");
                                    }
                                    String logEpoch = (String) session.epoch;
                                    if (uiAction == null) {
                                        throw new IllegalArgumentException("Required value was null.");
                                    }
                                    if (outcome == null) {
                                        throw new IllegalArgumentException("Required value was null.");
                                    }
                                    AnalyticsLogger.logEvent(logContext, logEpoch, "phrase",
                                            uiAction.eventName, outcome.value, false);
                                }
                                break;
                            }
                            // set mirrors invalidate but hands the vault action the notify
                            // reference and value in the other order.
                            case "set": {
                                AccountStorage vault = provider.vault;
                                if (vault == null) {
                                    kb.i_2.f("vault");
                                    throw null;
                                }
                                String value = argument == null ? "" : argument;
                                DeferredAction notifyChange = new DeferredAction(0, provider, AccountProvider.class,
                                        "notifyChange", "notifyChange()V", 0, 0, 9);
                                session = provider.toSession((AccountState) vault.runExclusive(
                                        new ActionLambda(vault, notifyChange, value, 9)));
                                accepted = true;
                                break;
                            }
                            // read goes straight to loadAccount without runExclusive or a notify
                            // reference, and keeps the loaded credential for the reply.
                            case "read": {
                                AccountStorage vault = provider.vault;
                                if (vault == null) {
                                    kb.i_2.f("vault");
                                    throw null;
                                }
                                AccountState loaded = vault.loadAccount();
                                credential = loaded.account;
                                session = provider.toSession(loaded);
                                accepted = true;
                                break;
                            }
                            case "begin": {
                                AccountStorage vault = provider.vault;
                                if (vault == null) {
                                    kb.i_2.f("vault");
                                    throw null;
                                }
                                DeferredAction notifyChange = new DeferredAction(0, provider, AccountProvider.class,
                                        "notifyChange", "notifyChange()V", 0, 0, 7);
                                // begin and clear differ only in the ConfigTask kind given to
                                // runExclusive, 3 and 5.
                                session = provider.toSession((AccountState) vault.runExclusive(
                                        new ConfigTask(3, vault, notifyChange)));
                                accepted = true;
                                break;
                            }
                            case "clear": {
                                AccountStorage vault = provider.vault;
                                if (vault == null) {
                                    kb.i_2.f("vault");
                                    throw null;
                                }
                                DeferredAction notifyChange = new DeferredAction(0, provider, AccountProvider.class,
                                        "notifyChange", "notifyChange()V", 0, 0, 8);
                                session = provider.toSession((AccountState) vault.runExclusive(
                                        new ConfigTask(5, vault, notifyChange)));
                                accepted = true;
                                break;
                            }
                            case "epoch": {
                                // epoch only reports the session, cached or freshly loaded, and
                                // always counts as accepted.
                                session = provider.cachedSession;
                                if (session == null) {
                                    AccountStorage vault = provider.vault;
                                    if (vault == null) {
                                        kb.i_2.f("vault");
                                        throw null;
                                    }
                                    session = provider.toSession(vault.loadAccount());
                                }
                                accepted = true;
                                break;
                            }
                            case "complete":
                            case "completeBusiness": {
                                // Both completion methods need expectedEpoch to be exactly 36
                                // lowercase hex digits or hyphens; anything else, including a
                                // missing extra, throws ACCOUNT_SOURCE_INVALID.
                                String from = extras != null ? extras.getString("expectedEpoch") : null;
                                if (from != null && Pattern.compile("[a-f0-9-]{36}").matcher(from).matches()) {
                                    AccountStorage vault = provider.vault;
                                    if (vault == null) {
                                        kb.i_2.f("vault");
                                        throw null;
                                    }
                                    String value = argument == null ? "" : argument;
                                    // completeBusiness differs from complete only by this flag
                                    // passed to AccountTask.
                                    boolean business = method.equals("completeBusiness");
                                    DeferredAction notifyChange = new DeferredAction(0, provider, AccountProvider.class,
                                            "notifyChange", "notifyChange()V", 0, 0, 10);
                                    AccountState completed = (AccountState) vault.runExclusive(
                                            new AccountTask(vault, from, business, notifyChange, value));
                                    // A null result from AccountTask means the completion was
                                    // refused; the reply then reports accepted false with the
                                    // account as it is stored now.
                                    accepted = completed != null;

                                    if (completed != null) {
                                        Context displayContext = provider.getContext();
                                        if (displayContext == null) {
                                            throw new IllegalArgumentException("Required value was null.");
                                        }

                                        String epoch = completed.epoch;
                                        String profile = extras != null ? extras.getString("displayProfile") : null;
                                        // The display profile is saved against the new epoch,
                                        // except that it is replaced by null when the completed
                                        // source is NONE.
                                        CommonUtils.saveAccountDisplay(displayContext, epoch,
                                                completed.source == AccountKind.NONE ? null : profile);
                                    }

                                    if (completed != null) {
                                        // Remembers which epoch this completion started from, so
                                        // later replies can report completedFromEpoch while the
                                        // session epoch still fits.
                                        provider.lastCompleted = new wa.d_2(from, completed.epoch);
                                    }

                                    AccountState current;
                                    if (completed == null) {
                                        AccountStorage currentVault = provider.vault;
                                        if (currentVault == null) {
                                            kb.i_2.f("vault");
                                            throw null;
                                        }
                                        current = currentVault.loadAccount();
                                    } else {
                                        current = completed;
                                    }
                                    session = provider.toSession(current);

                                    // A login event is logged only when the completion produced an
                                    // account and the caller asked for it with reportLogin.
                                    if ((completed != null ? completed.account : null) != null
                                            && extras != null && extras.getBoolean("reportLogin")) {
                                        ThreadPoolExecutor executor = AnalyticsLogger.executor;
                                        Context loginContext = provider.getContext();
                                        if (loginContext == null) {
                                            throw new IllegalArgumentException("Required value was null.");
                                        }
                                        String loginEpoch = completed.epoch;
                                        AnalyticsLogger.logBasicEvent(loginContext, loginEpoch, "login", true);
                                    }
                                    break;
                                }

                                throw new IllegalArgumentException("ACCOUNT_SOURCE_INVALID");
                            }
                            default:
                                // Unknown method names throw ACCOUNT_METHOD_INVALID, and no reply
                                // Bundle is built.
                                throw new IllegalArgumentException("ACCOUNT_METHOD_INVALID");
                        }

                        Bundle result = new Bundle();
                        result.putBoolean("accepted", accepted);
                        result.putString("epoch", (String) session.epoch);
                        // active reflects only whether the session has a scheme.
                        result.putBoolean("active", (String) session.scheme != null);
                        // completedFromEpoch comes from lastCompleted's field a, and only while
                        // its field b passes the check against the current epoch. Only the local
                        // copy is cleared; provider.lastCompleted keeps its value.
                        wa.d_2 lastCompleted = provider.lastCompleted;
                        if (lastCompleted != null) {
                            if (!kb.i_2.a(lastCompleted.b, (String) session.epoch)) {
                                lastCompleted = null;
                            }

                            if (lastCompleted != null) {
                                result.putString("completedFromEpoch", (String) lastCompleted.a);
                            }
                        }

                        String scheme = (String) session.scheme;
                        if (scheme != null) {
                            result.putString("scheme", scheme);
                        }

                        result.putString("businessSource", ((AccountKind) session.businessSource).value);
                        result.putBoolean("keyboardCloudUc", session.keyboardCloudUc);
                        result.putBoolean("unsupportedUc", session.unsupportedUc);
                        // A display name is offered only for business accounts, read from the
                        // private account display preferences.
                        if ((AccountKind) session.businessSource != AccountKind.NONE) {
                            Context ctx = provider.getContext();
                            if (ctx == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }

                            String epoch = (String) session.epoch;
                            SharedPreferences pref = ctx.getSharedPreferences("octopus.account.display", 0);
                            String cachedName = pref.getString("name", null);
                            String displayName = null;
                            // The cached name counts only when its stored epoch passes the check
                            // against the current one and pb.h_2.p0 rejects the name, so a name
                            // from an earlier session is not shown.
                            if (cachedName != null
                                    && kb.i_2.a(pref.getString("epoch", null), epoch)
                                    && !pb.h_2.p0(cachedName)) {
                                displayName = cachedName;
                            }

                            if (displayName != null) {
                                result.putString("accountDisplayName", displayName);
                            }
                        }

                        if (credential != null) {
                            result.putString("sessionId", credential.sessionId);
                            result.putString("phoneSn", credential.phoneSn);
                            result.putString("serverUrl", credential.serverUrl);
                            result.putString("staffId", credential.staffId);
                            // scope is serialized as a JSON object string built from
                            // credential.scope.
                            result.putString("scope", new JSONObject(credential.scope).toString());
                            result.putString("slhDirectBase", credential.slhDirectBase);
                            result.putString("authorizationIssuer", credential.authorizationIssuer);
                        }

                        return result;
                    }
                }
                case 11: {
                    // Kind 11 builds the shared customer lookup client for the account's backend.
                    URI uri = (URI) source;
                    // The backend string is joined from the scheme, ://, and the raw authority,
                    // which keeps any percent-escapes and port as they appear in the URI.
                    String backend = StringFormat.join3(uri.getScheme(), "://", uri.getRawAuthority());
                    String path = AccountParser.pathAndQuery(uri);
                    // The session id is the token; the handler and controller are wrapped in a
                    // ConditionSupplier of kind 3.
                    String token = ((AccountCredential) payload).sessionId;
                    return new ProductsResult(new SharedSlhCustomers(backend, path, token,
                            new ConditionSupplier(3, (LookupHandler) extra, (ControllerTask) callback)));
                }
                default: {
                    // Any kind not listed, in practice 12 and up, builds the shared product client
                    // with the same backend and path split as kind 11.
                    URI uri = (URI) source;
                    String backend = StringFormat.join3(uri.getScheme(), "://", uri.getRawAuthority());
                    String path = AccountParser.pathAndQuery(uri);
                    String primary = (String) ((MediaHub) payload).primary;
                    AccountCredential credential = (AccountCredential) extra;
                    // Subject, enterprise number and account set id come from the credential scope
                    // via xa.x_2.J. The zone label and an empty string are passed as fixed values.
                    return new SharedSlhProducts(backend, path, primary,
                            (String) xa.x_2.J(credential.scope, "subject"), "slh-zone",
                            (String) xa.x_2.J(credential.scope, "enterpriseSn"),
                            (String) xa.x_2.J(credential.scope, "accountSetId"),
                            credential.sessionId, "", (ConditionSupplier) callback, false, true);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw here only satisfies the compiler that the
            // branch ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor: the caller must pair kind with slot objects of the types that branch
     * casts to.
     */
    public BridgeTask(Object source, Object payload, Object extra, Object callback, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
        this.payload = payload;
        this.extra = extra;
        this.callback = callback;
    }

    /**
     * Sets up kind 1; the callback is stored as kb.j_2 and cast back to jb.l_2 when the share is
     * dispatched.
     */
    public BridgeTask(DalbeRelManager dalbeRelManager, String shareId, String generation, jb.l_2 callback) {
        super(0);
        this.kind = 1;
        this.source = dalbeRelManager;
        this.payload = shareId;
        this.extra = generation;
        this.callback = (kb.j_2) callback;
    }

    /** Rethrows checked exceptions such as JSONException without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at runtime, and the original Throwable, checked
        // or not, is thrown as is.
        throw (T) thrown;
    }
}
