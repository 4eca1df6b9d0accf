/*
 * Packs many small callbacks into one class: each instance stores a kind number and up to three
 * objects (target, first, second), and b() switches on kind to cast those objects and run one
 * body. The bodies fall into three groups: side-effect steps that return wa.k_2.a, checks that
 * return a Boolean built from the flag local, and lookups or loaders that return a value or null.
 * They cover commerce panel filters and popups, a host share handshake keyed on the account epoch,
 * local and public phrase loading and editing, phrase provider calls, and customer tag storage.
 * The fields are final and set only by the constructors, so a task hands b() the same references
 * on every run. A kind whose stored objects have other types than its case expects fails with
 * ClassCastException inside b(), and any kind outside 0 to 28 runs the default body.
 */
package app.task;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.account.AccountState;
import app.account.AccountStorage;
import app.compat2.CommonUtils;
import app.core.CloseableRegistry;
import app.core.SettingsActivity;
import app.core.SettingsCallbackLambda;
import app.customer.BusinessShop;
import app.customer.Choice;
import app.customer.CommerceView;
import app.customer.CouponPanel;
import app.customer.CustomerBusinessQuery;
import app.customer.CustomerListView;
import app.customer.ExtensionState;
import app.customer.ProductLoadingLambda;
import app.customer.SaleDocumentsView;
import app.customer.ValidityCheckCallback;
import app.dalberel.EpochFingerprintTask;
import app.dalberel.PermissionLock;
import app.dalberel.ShareHostBridge;
import app.dalberel.ShareTask;
import app.ime.input.ImeScope;
import app.keyboard.ClearSuggestionsTask;
import app.keyboard.Customer;
import app.keyboard.CustomerTagStore;
import app.keyboard.DefaultHolder;
import app.keyboard.OrderDetail;
import app.keyboard.OrderDetailView;
import app.keyboard.OrderSeed;
import app.keyboard.OrderSummary;
import app.keyboard.OrderTotals;
import app.keyboard.ProductCatalog;
import app.keyboard.ReadyState;
import app.keyboard.RenderAllowedTask;
import app.keyboard.RenderGoAction;
import app.keyboard.ShownCheckAction;
import app.keyboard.TagEditDraft;
import app.keyboard.TagState;
import app.octopus.ActionListener;
import app.octopus.ActionOutcome;
import app.octopus.CustomerNavigationSelection;
import app.octopus.LookupStatus;
import app.octopus.UiAction;
import app.phrases.PanelState;
import app.phrases.PhraseLoader;
import app.phrases.PhrasesPanel;
import app.phrases.LookupResult;
import app.phrases.CacheEntry;
import app.phrases.Sink;
import app.galdezo.PhraseEntry;
import app.galdezo.PhraseProviderClient;
import app.phrases.ui.GroupMenuAction;
import app.phrases.ui.PhraseAction;
import app.phrases.ui.PhraseGroup;
import app.phrases.ui.PhraseManagerActivity;
import app.phrases.ui.UserPhrase;
import app.phrases.ui.UserPhrases;
import app.platform.PluginUtils;
import app.state.Logger2;

import dev.octopus.ime.extension.commerce.CustomerExtension;
import dev.octopus.ime.extension.commerce.ProductExtension;
import dev.octopus.ime.extension.commerce.SspdCouponExtension;
import dev.octopus.ime.extension.commerce.SspdCustomerExtension;
import dev.octopus.ime.localphrases.LocalPhraseExtension;
import dev.octopus.ime.localphrases.store.LocalPhraseManagementActivity;
import dev.octopus.ime.localphrases.store.PluginPhraseSettings;
import dev.octopus.ime.service.OctopusInputMethodService;
import dev.octopus.ime.settings.PublicPhraseSettingsActivity;

import dalberel.DalbeRelManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.json.JSONArray;

/**
 * Several callbacks merged into one class; {@link #kind} selects the body that {@link #b()} runs.
 */
public final class DispatchTask extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
    /**
     * Selects the case b() runs; the two three-argument constructors fix it to 0 and 2, while the
     * four-argument ones take it from the caller.
     */
    public final int kind;

    /**
     * Main object each case casts and acts on, such as a view, extension, activity, context or
     * callback; its expected type depends on kind.
     */
    public final Object target;

    /**
     * Second payload; for kind 0 it is the status code looked up in StatusTable.statusCodes.
     */
    public final Object second;

    /**
     * First payload; for kind 0 it is the text compared with "OK" when no status code matches.
     */
    public final Object first;

    /**
     * Builds a kind 0 task; the consumer later receives the LookupStatus resolved from secondArg,
     * with firstArg deciding the fallback.
     */
    public DispatchTask(final String firstArg, final String secondArg, final jb.l_2 consumer) {
        super(0);
        kind = 0;
        target = (kb.j_2) consumer;
        first = firstArg;
        second = secondArg;
    }

    /**
     * Runs the body chosen by kind and returns its result: wa.k_2.a for side-effect cases, a
     * Boolean for check cases, and a computed value or null for cases 10, 11, 15, 18, 19, 25 and
     * 26.
     */
    @Override
    public final Object b() {
        final int kindValue = kind;
        final String allKey = "all";
        // Handed back by cases 18 and 25 in place of loaded items.
        final List emptyList = xa.t_2.a;
        // Starts true; each check case clears it when any of its conditions fails, and case 26
        // overwrites it with the commit result.
        boolean flag = true;
        // Shared by case 12 as the number of context unwraps so far and by case 13 as the number
        // of id matches seen.
        int counter = 0;
        final wa.k_2 unit = wa.k_2.a;
        // Stays null unless a case assigns it, so cases 11, 15 and 25 return null on their failure
        // paths, and cases 9 and 22 compare against it when an object is absent.
        Object value = null;
        final Object secondValue = second;
        final Object firstValue = first;
        final Object targetValue = this.target;
        switch (kindValue) {
            case 0: {
                final kb.j_2 lambda = (kb.j_2) targetValue;
                final db.a_2 entries = StatusTable.statusCodes;
                final String code = (String) secondValue;
                entries.getClass();
                // Takes the first table entry whose code equals the requested code; a null code
                // never matches, because equals is called on the entry's code.
                final kb.a_2 iterator = new kb.a_2(entries);
                while (iterator.hasNext()) {
                    final Object item;
                    final Object candidate = item = iterator.next();
                    final String itemCode = ((LookupStatus) item).code;
                    if (itemCode != null && itemCode.equals(code)) {
                        value = candidate;
                        break;
                    }
                }
                LookupStatus status = (LookupStatus) value;
                // With no table match the fallback depends on first: a code such as "E42" that is
                // not in the table, paired with "OK", yields INVALID_RESPONSE; paired with any
                // other text it yields FAILED.
                if (status == null) {
                    if (kb.i_2.a((String) firstValue, "OK")) {
                        status = LookupStatus.INVALID_RESPONSE;
                    } else {
                        status = LookupStatus.FAILED;
                    }
                }
                ((jb.l_2) lambda).a(status);
                return unit;
            }
            case 1: {
                // Narrows the commerce view to the shop in second, building a new query from the
                // owner held by the extension state in first.
                CommerceView.applyTabFilter((CommerceView) targetValue, CustomerBusinessQuery.copy(((ExtensionState) firstValue).owner, null, null, ((BusinessShop) secondValue).id, null, null, false, 59));
                return unit;
            }
            case 2: {
                final Candidate binding;
                // True only when the check callback returns true, a Candidate is present, and the
                // view's store accepts it; because the null test comes first, isValidFor is never
                // called with a null binding.
                if (!(Boolean) ((jb.a_2) (kb.g_2) targetValue).b() || (binding = (Candidate) firstValue) == null || !((CommerceView) secondValue).store.isValidFor(binding)) {
                    flag = false;
                }
                return flag;
            }
            case 3: {
                final CustomerData active = ((CustomerExtension) targetValue).activeSession();
                final CustomerData other = (CustomerData) firstValue;
                // The session must be the very same object as the active one, not merely equal; a
                // null binding then passes, and a non-null binding must satisfy isValidFor.
                if (active == other) {
                    final Candidate binding = (Candidate) secondValue;
                    if (binding != null && !other.isValidFor(binding)) {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
                return flag;
            }
            case 4: {
                if ((Boolean) ((ValidityCheckCallback) targetValue).invoke()) {
                    final PopupWindow popup = ((SaleDocumentsView) firstValue).popup;
                    final PopupWindow window = (PopupWindow) secondValue;
                    // True only when the validity callback passes and second is still the view's
                    // current popup and is showing; once the view has moved to another popup, or
                    // this one was dismissed, the check fails.
                    if (popup != window || !window.isShowing()) {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
                return flag;
            }
            // Dismisses the popup, clears the view's popup field and then runs the chosen action;
            // clearing first means a check like case 4 no longer matches this window, and a popup
            // the action opens is not cleared afterwards.
            case 5: {
                ((PopupWindow) targetValue).dismiss();
                ((SaleDocumentsView) firstValue).popup = null;
                ((Choice) secondValue).action.run();
                return unit;
            }
            case 6: {
                final CustomerData active = ((ProductExtension) targetValue).currentSession();
                final CustomerData other = (CustomerData) firstValue;
                if (active == other) {
                    final Candidate binding = (Candidate) secondValue;
                    if (binding != null && !other.isValidFor(binding)) {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
                return flag;
            }
            case 7: {
                final SspdCouponExtension extension = (SspdCouponExtension) targetValue;
                final String previousKey = extension.sortKey;
                final String newKey = (String) firstValue;
                // Picking the same sort key again flips sortAscending (false becomes true, true
                // becomes false) when kb.i_2.a reports a match; any other key resets it to false.
                extension.sortAscending = !kb.i_2.a(previousKey, newKey) || extension.sortAscending ? false : flag;
                extension.sortKey = newKey;
                // Paging state is reset before loadCouponDetails runs so the reload starts from
                // page 0 with an empty list; the panel's scroll is then restored to position 0.
                extension.recipients.clear();
                extension.pageIndex = 0;
                extension.hasNext = false;
                extension.loadCouponDetails(false);
                ((CouponPanel) secondValue).restoreScroll(0);
                return unit;
            }
            case 8: {
                final SspdCustomerExtension extension = (SspdCustomerExtension) targetValue;
                final Candidate request = extension.request;
                // The favourite star: needs a pending request and a host view, which toggles the
                // customer among the favourites; the panel renders once that is stored.
                if (request != null) {
                    final CustomerData session = extension.hostView;
                    if (session != null) {
                        final String query = (String) firstValue;
                        // Throws NullPointerException if the customer id is null.
                        query.getClass();
                        // Nothing is redrawn when filterMatches returns false; a missing request
                        // or host view also skips the call.
                        if (session.filterMatches(request, query)) {
                            ((CustomerListView) secondValue).render();
                        }
                    }
                }
                return unit;
            }
            case 9: {
                final SspdCustomerExtension extension = (SspdCustomerExtension) targetValue;
                final CustomerData session;
                // True only when the extension is ready, its host view is the same object as
                // first, and that view's tag matches the selection in second; with no host view,
                // null is compared instead of a tag.
                if (!extension.isReady() || (session = extension.hostView) != (CustomerData) firstValue || !kb.i_2.a(session != null ? session.tag() : value, (CustomerNavigationSelection) secondValue)) {
                    flag = false;
                }
                return flag;
            }
            case 10: {
                final jc.d_2 utils = ((bc.d_2) targetValue).b;
                utils.getClass();
                final List list = ((bc.l_2) firstValue).a();
                return utils.c(((bc.a_2) secondValue).i.d, list);
            }
            case 11: {
                final DalbeRelManager manager = (DalbeRelManager) secondValue;
                final Map map = (Map) firstValue;
                final Context context;
                // Reads the stored account through the context so the share request can be checked
                // against the current epoch.
                final AccountState state = new AccountStorage(context = (Context) targetValue).loadAccount();
                final String epoch = state.epoch;
                if (state.account != null && kb.i_2.a(epoch, map.get("epoch"))) {
                    final Object storeIdValue = map.get("storeId");
                    String storeId;
                    // storeId must be a String and expiresAtMs any Number; an expiry stored as
                    // Integer 5000 is accepted and widened to the long 5000, while a storeId
                    // stored as a number is treated as missing.
                    if (storeIdValue instanceof String) {
                        storeId = (String) storeIdValue;
                    } else {
                        storeId = null;
                    }
                    if (storeId != null) {
                        final Object expiresValue = map.get("expiresAtMs");
                        Number number;
                        if (expiresValue instanceof Number) {
                            number = (Number) expiresValue;
                        } else {
                            number = null;
                        }
                        if (number != null) {
                            final long longValue = number.longValue();
                            // getClass() throws NullPointerException when the stored epoch is
                            // null, before any ShareTask is built.
                            epoch.getClass();
                            // The share is recorded through the manager first; the returned map
                            // then comes from EpochFingerprintTask run under
                            // PermissionLock.runExclusive for the same context and manager.
                            manager.runWithCache(new ShareTask(storeId, longValue, manager, epoch));
                            final ShareHostBridge bridge = ShareHostBridge.INSTANCE;
                            return (Map) PermissionLock.runExclusive(context, new EpochFingerprintTask(context, manager));
                        }
                    }
                    // Reached when storeId or expiresAtMs is missing or has the wrong type; a
                    // missing account or an epoch mismatch goes to the stale branch instead, and
                    // the case returns null if these Logger2 calls return.
                    Logger2.illegalArgument("HOST_SHARE_INVALID");
                } else {
                    Logger2.illegalState("HOST_SHARE_STALE");
                }
                return value;
            }
            case 12: {
                Context context = (Context) targetValue;
                final UiAction action = UiAction.LOAD_LIST;
                final LookupResult result = (LookupResult) firstValue;
                // Reports SUCCESS only for status "RELOADED" with a non-null payload, and FAILURE
                // otherwise; after the listener walk the result goes on to the consumer in second,
                // whether or not a listener was found.
                final ActionOutcome outcome = kb.i_2.a(result.status, "RELOADED") && result.payload != null ? ActionOutcome.SUCCESS : ActionOutcome.FAILURE;
                context.getClass();
                // Report to the nearest listener, unwrapping at most eight context wrappers.
                while (counter < 8) {
                    if (context instanceof ActionListener) {
                        // Exceptions from the listener are swallowed so the result is still
                        // forwarded to second.
                        try {
                            ((ActionListener) context).onAction(action, outcome);
                        } catch (Throwable ignored) {
                        }
                        break;
                    }
                    final ContextWrapper wrapper;
                    if (context instanceof ContextWrapper) {
                        wrapper = (ContextWrapper) context;
                    } else {
                        wrapper = null;
                    }
                    if (wrapper == null) {
                        break;
                    }
                    final Context baseContext = wrapper.getBaseContext();
                    // A wrapper whose base is itself ends the walk instead of looping on the same
                    // context.
                    if (baseContext == context) {
                        break;
                    }
                    // getClass() throws NullPointerException when a wrapper has a null base
                    // context.
                    baseContext.getClass();
                    counter++;
                    // The eighth unwrap ends the loop before its context is tested, so only the
                    // starting context and seven bases can be listeners.
                    context = baseContext;
                }
                ((jb.l_2) secondValue).a(result);
                return unit;
            }
            case 13: {
                final CacheEntry session = ((LocalPhraseExtension) targetValue).phraseSession;
                if (session != null) {
                    final PhraseLoader loader = (PhraseLoader) secondValue;
                    final String key = (String) firstValue;
                    loader.getClass();
                    key.getClass();
                    // A load starts only on an open, unclosed session whose panel belongs to this
                    // loader and has no request or load in progress; otherwise the case returns
                    // unit and changes nothing.
                    if (!session.closed && session.fetcher.gate.isOpen()) {
                        final PanelState panel = session.panel;
                        if (panel.owner == loader && !session.pending && !panel.loading) {
                            final List entries = loader.snapshot.phrases;
                            entries.getClass();
                            // Only a single entry with this id counts as a match.
                            final Iterator iterator = ((Iterable) entries).iterator();
                            Object found = null;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    if (counter != 0) {
                                        value = found;
                                    }
                                    break;
                                }
                                final Object item;
                                final Object candidate = item = iterator.next();
                                if (!kb.i_2.a(((PhraseEntry) item).id, key)) {
                                    continue;
                                }
                                if (counter != 0) {
                                    break;
                                }
                                found = candidate;
                                counter = 1;
                            }
                            final PhraseEntry entry = (PhraseEntry) value;
                            // No match, or more than one entry with the id, leaves value null and
                            // starts nothing.
                            if (entry == null) {
                                return unit;
                            }
                            // pending is set before the panel is copied, so the guard above turns
                            // away a second request for this session until it is cleared.
                            session.pending = true;
                            // The generation is bumped for each load, from 4 to 5 for example, and
                            // the task is handed the same number that isValid is checked against.
                            final long generation = session.generation + 1L;
                            session.generation = generation;
                            final PanelState nextPanel = session.panel = PanelState.copy(session.panel, true, null, 0L, 223);
                            session.ticker.tick();
                            // If the session no longer accepts this generation once the ticker has
                            // run, no task is queued.
                            if (!session.isValid(generation)) {
                                return unit;
                            }
                            session.executor.execute(new ProductLoadingLambda(session, generation, loader, entry, key, nextPanel));
                            return unit;
                        }
                    }
                }
                return unit;
            }
            case 14: {
                final PhraseLoader loader = (PhraseLoader) targetValue;
                // A null loader skips the submit.
                if (loader != null) {
                    final Sink sink = ((PhrasesPanel) firstValue).sink;
                    final String id = ((PhraseEntry) secondValue).id;
                    // getClass() throws NullPointerException on a null entry id before it reaches
                    // the sink.
                    id.getClass();
                    sink.submit(loader, id);
                }
                return unit;
            }
            case 15: {
                final PhraseProviderClient companion = PluginPhraseSettings.Companion;
                final Context context = (LocalPhraseManagementActivity) targetValue;
                final UserPhrases phrases = (UserPhrases) secondValue;
                final String operation = (String) firstValue;
                companion.getClass();
                // The request carries the phrase set's write token, the requested operation and
                // the revision the caller last saw.
                final Bundle bundle = new Bundle();
                bundle.putString("selectionToken", phrases.writeToken);
                bundle.putString("operation", operation);
                bundle.putLong("revision", phrases.revision);
                // ContentResolver.call runs the provider method "settings.cloud" at the plugin's
                // content URI and blocks until the reply Bundle returns.
                final Bundle reply = context.getContentResolver().call(PhraseProviderClient.contentUri(context), "settings.cloud", null, bundle);
                if (reply != null) {
                    if (!kb.i_2.a(reply.getString("status"), "UNKNOWN")) {
                        // A "FAILED" status is treated as incompatible only for "import"; for any
                        // other operation the reply is still parsed.
                        if (kb.i_2.a(reply.getString("status"), "FAILED") && operation.equals("import")) {
                            Logger2.illegalArgument("PHRASE_IMPORT_INCOMPATIBLE");
                        } else {
                            value = PhraseProviderClient.parseBundle(reply);
                        }
                    } else {
                        Logger2.illegalArgument("PHRASE_IDENTITY_CHANGED");
                    }
                } else {
                    Logger2.illegalState("Required value was null.");
                }
                // Holds the parsed reply, or null after any of the Logger2 branches if those calls
                // return.
                return value;
            }
            case 16: {
                // True only when the name tags view is visible and the service still accepts the
                // scope as its current session.
                if ((Boolean) ((NameTagsView) targetValue).isVisible()) {
                    final OctopusInputMethodService service = (OctopusInputMethodService) firstValue;
                    final ImeScope scope = (ImeScope) secondValue;
                    final int initialModeFlag = OctopusInputMethodService.INITIAL_MODE_FLAG;
                    if (!service.isSessionValid(scope)) {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
                return flag;
            }
            case 17: {
                // Same check as case 16: visible view plus a session the service still accepts.
                if ((Boolean) ((NameTagsView) targetValue).isVisible()) {
                    final OctopusInputMethodService service = (OctopusInputMethodService) firstValue;
                    final ImeScope scope = (ImeScope) secondValue;
                    final int initialModeFlag = OctopusInputMethodService.INITIAL_MODE_FLAG;
                    if (!service.isSessionValid(scope)) {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
                return flag;
            }
            case 18: {
                final CloseableRegistry registry = (CloseableRegistry) targetValue;
                final dev.octopus.ime.resources.PublicPhraseReader reader = dev.octopus.ime.resources.PhraseSources.getPublicPhrases((PublicPhraseSettingsActivity) firstValue);
                // The reader is registered with the registry before any read, so it is held there
                // even if reading throws.
                registry.register(reader);
                final dev.octopus.ime.resources.PhrasePack pack = (dev.octopus.ime.resources.PhrasePack) secondValue;
                // With no pack chosen, the first value holds readPacks() and the second is null;
                // with a pack, the first is emptyList and the second that pack's public phrases.
                return pack == null ? new wa.d_2(reader.readPacks(), null) : new wa.d_2(emptyList, reader.readPublicPhrase(pack));
            }
            case 19: {
                final CloseableRegistry registry = (CloseableRegistry) targetValue;
                final PublicPhraseSettingsActivity activity = (PublicPhraseSettingsActivity) firstValue;
                final kb.p_2 idPattern = dev.octopus.ime.resources.UcPhraseClient.ID_PATTERN;
                final dev.octopus.ime.resources.UcPhraseClient client = dev.octopus.ime.resources.PhraseSources.getUcPhraseManager(activity);
                registry.register(client);
                // A stale group is committed with false and refreshed once; a group still stale
                // after that second refresh is used as it is.
                dev.octopus.ime.resources.PhraseGroup group = client.refresh();
                if (group.stale) {
                    client.commit(false);
                    group = client.refresh();
                }
                // Returns the client, the group used and the import result for the bundle in
                // second.
                return new wa.i_2(client, group, client.importPack(group, (dev.octopus.ime.resources.ImportBundle) secondValue));
            }
            // Dismisses the dialog first and then runs the action in second.
            case 20: {
                ((SettingsActivity) targetValue).dismissDialog((Dialog) firstValue);
                ((jb.a_2) secondValue).b();
                return unit;
            }
            case 21: {
                final PhraseManagerActivity activity = (PhraseManagerActivity) targetValue;
                final Dialog dialog = (Dialog) firstValue;
                final int noneValue = PhraseManagerActivity.DEFAULT_FLAGS;
                activity.dismissDialog(dialog);
                // If the deleted group is the current filter, the filter falls back to "all";
                // another selected group stays as it is.
                if (kb.i_2.a(activity.groupId, ((PhraseGroup) secondValue).groupId)) {
                    activity.groupId = "all";
                }
                return unit;
            }
            case 22: {
                final UserPhrases incoming = (UserPhrases) firstValue;
                final PhraseManagerActivity activity = (PhraseManagerActivity) targetValue;
                final UserPhrases current = activity.state;
                // The removal is applied only when identity and revision both match the activity's
                // current state; otherwise the incoming set is ignored.
                if (kb.i_2.a(current != null ? current.identity : value, incoming.identity)) {
                    final UserPhrases currentAgain = activity.state;
                    if (currentAgain != null && currentAgain.revision == incoming.revision) {
                        final Iterable items = (Iterable) incoming.items;
                        final Set removedIds = (Set) secondValue;
                        final ArrayList kept = new ArrayList<>();
                        for (Object item : items) {
                            final Object phrase;
                            final Object phraseRef = phrase = item;
                            // Keeps each phrase whose id is not in the removed set; items a, b, c
                            // with b removed leave a and c.
                            if (!removedIds.contains(((UserPhrase) phrase).phraseId)) {
                                kept.add(phraseRef);
                            }
                        }
                        // The filtered list replaces the items in a copy of the incoming set, and
                        // updateState then installs it with a PhraseAction for this activity.
                        PhraseManagerActivity.updateState(activity, UserPhrases.copy(incoming, 0L, kept, null, 65533), new PhraseAction(activity, 0), 4);
                    }
                }
                return unit;
            }
            case 23: {
                final PhraseManagerActivity activity = (PhraseManagerActivity) targetValue;
                final UserPhrases incoming = (UserPhrases) firstValue;
                final Iterable groups = (Iterable) incoming.groups;
                final PhraseGroup group = (PhraseGroup) secondValue;
                final String groupId = group.groupId;
                // Groups other than the deleted one are kept; groups g1 and g2 with g1 deleted
                // leave g2.
                final ArrayList remainingGroups = new ArrayList<>();
                for (Object item : groups) {
                    final Object phraseGroup;
                    final Object groupRef = phraseGroup = item;
                    if (!kb.i_2.a(((PhraseGroup) phraseGroup).groupId, groupId)) {
                        remainingGroups.add(groupRef);
                    }
                }
                final Iterable items = (Iterable) incoming.items;
                final ArrayList updatedItems = new ArrayList<>(xa.m_2.X(items, 10));
                for (UserPhrase phrase : (Iterable<UserPhrase>) items) {
                    // Phrases in the deleted group are rebuilt through copyWith with "ungrouped";
                    // phrases in other groups are kept unchanged.
                    if (kb.i_2.a(phrase.groupId, groupId)) {
                        phrase = UserPhrase.copyWith(phrase, null, null, "ungrouped", -1, 39);
                    }
                    updatedItems.add(phrase);
                }
                // The remaining groups and rebuilt phrases go into a copy of the incoming set,
                // installed with a GroupMenuAction for the deleted group.
                PhraseManagerActivity.updateState(activity, UserPhrases.copy((UserPhrases) firstValue, 0L, updatedItems, remainingGroups, 65529), new GroupMenuAction(activity, group, 2), 4);
                return unit;
            }
            case 24: {
                final PhraseManagerActivity activity = (PhraseManagerActivity) targetValue;
                // Leaving the editor clears the removed-group list and the draft and returns to
                // the "list" screen.
                activity.hideKeyboard();
                activity.removedGroups.clear();
                activity.draft = null;
                activity.screen = "list";
                // A filter of "all" stays "all"; any other filter moves to the saved phrase's
                // group.
                activity.groupId = !kb.i_2.a(activity.groupId, "all") ? ((UserPhrase) firstValue).groupId : allKey;
                // The toast is skipped when preserveUnchangedText is set; a duration of 0 is
                // Toast.LENGTH_SHORT.
                if (!((UserPhrases) secondValue).preserveUnchangedText) {
                    Toast.makeText(activity, "已保存", 0).show();
                }
                return unit;
            }
            case 25: {
                final String orderId = (String) secondValue;
                final Iterable customers = (Iterable) ProductCatalog.customers;
                final String key = (String) firstValue;
                for (final Customer customer : (Iterable<Customer>) customers) {
                    // The first customer whose id, after the two pb.h_2 calls, matches first is
                    // used; later customers are never checked.
                    if (kb.i_2.a(pb.h_2.F0(pb.h_2.i0(2, customer.customerId), '0'), key)) {
                        // Scans that customer's screen entries for the first order whose name
                        // equals second.
                        final Iterator iterator = ((Iterable) CustomerTagStore.lookupScreenState((CustomerTagStore) targetValue, key).entries).iterator();
                        Object found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!((OrderTotals) found).name.equals(orderId));
                        final OrderTotals totals = (OrderTotals) found;
                        if (totals != null) {
                            // Pinned order ids get emptyList in place of their items.
                            final List list = !OrderSeed.pinnedOrderIds.contains(orderId) ? totals.items : emptyList;
                            value = new OrderDetail(totals.name, totals.code, totals.unit, customer.customerName, totals.total(), totals.priceSum(), totals.taxRate, list, null, 768);
                        }
                        // Returns as soon as a customer matches, with null when no order of that
                        // name exists.
                        return value;
                    }
                }
                // Reached only when no customer id matches first.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            case 26: {
                final List values = (List) secondValue;
                final String key = (String) firstValue;
                final CustomerTagStore store = (CustomerTagStore) targetValue;
                final SharedPreferences prefs = store.prefs;
                if (prefs != null) {
                    final SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        // Values are stored under the key as one JSON array string, and commit()
                        // writes them synchronously and reports success.
                        final SharedPreferences.Editor editorResult = editor.putString(key, new JSONArray((Collection) values).toString());
                        if (editorResult != null) {
                            flag = editorResult.commit();
                        }
                    }
                }
                // tagMap is updated only after a successful commit; if prefs or the editor is
                // null, flag keeps its initial true, so tagMap is still updated and true is
                // returned.
                if (flag) {
                    store.tagMap.put(key, xa.k_2.C0((Iterable) values));
                }
                return flag;
            }
            case 27: {
                final RenderAllowedTask task = (RenderAllowedTask) secondValue;
                final OrderDetailView view = (OrderDetailView) targetValue;
                final boolean saving = view.saving;
                final kotlin.jvm.functions.Function0 callback = view.callback;
                // While a save is running the click does nothing.
                if (!saving) {
                    final l0.i_2 viewState = view.viewState;
                    final TagEditDraft draft;
                    if (viewState instanceof TagEditDraft) {
                        draft = (TagEditDraft) viewState;
                    } else {
                        draft = null;
                    }
                    // A pending new tag name takes priority: when the task returns true, the name
                    // is cleared, any tag request runs, and then the callback runs.
                    if (view.newTagName != null) {
                        if ((Boolean) task.invoke()) {
                            view.newTagName = null;
                            final ActionDispatcher tagRequest = view.tagRequest;
                            if (tagRequest != null) {
                                tagRequest.invoke();
                            }
                            callback.invoke();
                        }
                    } else {
                        guard:
                        {
                            if (draft != null) {
                                // Draft tags are compared as a set with the loaded own tags, so
                                // the draft y, x equals own tags x, y; when no ready state exists,
                                // value stays null and the draft always counts as changed.
                                final Set set = xa.k_2.G0((Iterable) draft.draft);
                                final PluginUtils tagState = view.tagState;
                                final ReadyState ready;
                                if (tagState instanceof ReadyState) {
                                    ready = (ReadyState) tagState;
                                } else {
                                    ready = null;
                                }
                                if (ready != null) {
                                    final List own = ((TagState) ready.value).own;
                                    if (own != null) {
                                        value = xa.k_2.G0((Iterable) own);
                                    }
                                }
                                if (!set.equals(value)) {
                                    if ((Boolean) task.invoke()) {
                                        // A changed draft whose task returns true flips scrolled
                                        // and falls through to the callback; a false task stops
                                        // the case with no callback.
                                        view.scrolled ^= true;
                                        break guard;
                                    }
                                    return unit;
                                }
                            }
                            final l0.i_2 currentState = view.viewState;
                            final DefaultHolder defaultHolder = DefaultHolder.INSTANCE;
                            // When the view is already in the default state, the action in first
                            // runs in place of the callback.
                            if (kb.i_2.a(currentState, defaultHolder)) {
                                ((jb.a_2) firstValue).b();
                                return unit;
                            }
                            if (!(Boolean) task.invoke()) {
                                return unit;
                            }
                            // Only after the task returns true is the view reset to the default
                            // state, clearing saveFailed and scrolled before the callback runs.
                            view.viewState = defaultHolder;
                            view.saveFailed = false;
                            view.scrolled = false;
                        }
                        callback.invoke();
                    }
                }
                return unit;
            }
            // Forwards a SettingsCallbackLambda of kind 18 built from the view and second.
            case 28: {
                ((RenderGoAction) targetValue).invoke(new SettingsCallbackLambda(18, (OrderDetailView) firstValue, (PluginUtils) secondValue));
                return unit;
            }
            // Handles every kind not listed above, wrapping the view and summary in a
            // SettingsCallbackLambda of kind 19.
            default: {
                ((RenderGoAction) targetValue).invoke(new SettingsCallbackLambda(19, (OrderDetailView) firstValue, (OrderSummary) secondValue));
                return unit;
            }
        }
    }
    /**
     * Takes target, first, second, then kind; the other four-argument constructor takes kind first
     * and second before first, so swapping them exchanges the two payloads.
     */
    public DispatchTask(Object target, Object first, Object second, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }
    /**
     * Kind comes first and first is typed as String; note that second precedes first in this
     * parameter list.
     */
    public DispatchTask(int kind, Object target, Object second, String first) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.second = second;
        this.first = first;
    }
    /**
     * Builds a kind 2 check task from the check action, the candidate binding and the view.
     */
    public DispatchTask(jb.a_2 action, Candidate binding, CommerceView view) {
        super(0);
        kind = 2;
        target = (kb.g_2) action;
        first = binding;
        second = view;
    }
}
