package app.task;

import app.channel.ChannelDispatcher;
import app.customer.ActivityCallback;
import app.customer.FailedResult;
import app.customer.Ready;
import app.ime.input.RemoteCallSession;
import app.keyboard.QueryInputSession;
import app.keyboard.settings.KeyboardSettings;
import app.dalberel.WechatShare;
import app.octopus.CloseReason;
import app.octopus.LookupStatus;
import app.octopus.CustomerNavigationSelection;
import app.octopus.DraftState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The runtime session of one keyboard extension (commerce customer, product, documents, SSPD
 * customer and coupon panels): it is started by its LookupDispatcher when the extension opens,
 * holds the remote call session the dispatcher's resolver builds for the extension's back end,
 * and carries every request of the panel to it through a SessionController. Replies come back as
 * Ready (the data and a Candidate holding the scope and result tokens) or FailedResult (the
 * status code). A session is live until it is closed; candidates of a closed session, or of an
 * earlier generation, are no longer in scope.
 */
public final class CustomerData {

    /** The live state of the session, read under the names the callers use. */
    public static final class Lifecycle {
        public volatile boolean active;

        public final boolean isActive() {
            return active;
        }

        public final boolean isAlive() {
            return active;
        }

        public final boolean isOpen() {
            return active;
        }

        public final boolean isConnected() {
            return active;
        }
    }

    /** What the panel offers, from the extension's descriptor. */
    /** Session settings the panels read. demoMode: the app runs on a sample back end (LookupDispatcher.retrying). */
    public static final class Settings {
        public final boolean demoMode;
        /** The extension works with the signed-in account, so its plugin events carry the account's epoch. */
        public final boolean accountBound;

        public Settings(boolean demoMode, boolean accountBound) {
            this.demoMode = demoMode;
            this.accountBound = accountBound;
        }

        /** Plugin events (PLUGIN_EVENT_SCOPE) are scoped for account-bound extensions only. */
        public final boolean isEnabled() {
            return accountBound;
        }
    }

    public static final okhttp3.OkHttpClient IMAGE_CLIENT = new okhttp3.OkHttpClient.Builder()
            .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS).readTimeout(30, java.util.concurrent.TimeUnit.SECONDS).build();

    public static final class Options {
        public final boolean tagSearch;
        public final boolean enabled;

        Options(boolean tagSearch, boolean enabled) {
            this.tagSearch = tagSearch;
            this.enabled = enabled;
        }
    }

    public final LookupDispatcher dispatcher;
    public final LookupDispatcher lookupDispatcher;
    /** The dispatcher again, as the handler that fails this session when a callback throws. */
    public final LookupDispatcher errorHandler;
    public final String reason;
    /** Why this session was started (a lookup status such as LOOKUP_SCOPE_CHANGED), shown by the panel. */
    public final String source;
    public final Options options;
    public final Settings settings;
    public Object moveListener;
    public Object resizeListener;
    public final Lifecycle lifecycle = new Lifecycle();
    public final Lifecycle session = lifecycle;
    public final Lifecycle controller = lifecycle;
    public final Lifecycle connection = lifecycle;
    public SnapshotGuard guard;
    /** guard under the name the product panel reads it by. */
    public SnapshotGuard snapshotGuard;
    /** The stamp the running original-image download was started under; a new stamp drops it. */
    public ActionListener boundAction;
    /** The original-image files downloaded under boundAction; a new stamp starts a fresh index. */
    public app.cache.FileIndex pendingGate = new app.cache.FileIndex();
    /** Set once the session starts closing; no new download starts after that. */
    public boolean closing;
    /** Set while a card share of this session waits for its answer. */
    public boolean sharePending;
    /** The product panel may not write into the host field while set (nothing in the first commit sets it). */
    public boolean insertBlocked;
    /** The account epoch the last confirmed insert was made under (the epoch its analytics event carries). */
    public String insertedInto;
    /** The layers of results committed under the extension's result contract (null until start). */
    public SnapshotController snapshots;
    /** snapshots under the name the coupon panel reads stamps by. */
    public SnapshotController scopes;
    /** The panel's detail cache, cleared before a new detail request. */
    public final store.Cache cache = new store.Cache();
    public SessionController transport;
    /** transport under the name the panels send through. */
    public SessionController sessionController;
    /** The remote call session transport runs over (a LookupHandler for back ends the descriptor names). */
    public RemoteCallSession remoteCall;
    /** The product panel's lookup session over remoteCall, built once per session (ProductExtension). */
    public app.lookup.LookupSession lookupSession;
    public ChannelDispatcher channel;
    /** A session starts out of editing: the panel's search (updateText, refreshComposition) starts the query composer. */
    public DraftState state = new DraftState(0L, 16, false);
    /** Bumped whenever a new result scope opens, so candidates of an older scope are no longer accepted. */
    public long generation;
    public long lookupSeq;
    public boolean busy;
    public List items = new ArrayList();
    public jb.a_2 currentCancel;
    /** Run before a card share lookup starts (set by the panel that wants to know). */
    public stdlib.functions.Function0 action;
    /** The keyboard binding of the card share lookup in flight. */
    public comparison.ImeBinding binding;
    public Candidate lastCandidate;
    /**
     * The draft a panel started through the channel's updateText (a field it edits with the
     * keyboard's query input): the state it replaced and its changed/submit callbacks. While it
     * stands, the submitted query goes to its submit callback and no deferred lookup is queued.
     */
    public LocalDraft draft;
    /** The keyboard's query composer for this session; null until resetCache builds one. */
    public QueryInputSession queryInput;
    /** The deferred lookup of the draft query, posted on the main handler 350 ms after an edit. */
    public CallbackTask callbackTask;
    /** The customer the panel has selected, if any. */
    public CustomerNavigationSelection customerSelection;
    /** The cancel functions of the image loads and downloads this session has running. */
    public final java.util.Set pendingCancels = new java.util.LinkedHashSet();
    /** Told when a job that CancelHandler ends had been cancelled: the panel gets the state again. */
    public final CancelListener cancelListener = this::notifyListeners;

    public interface CancelListener {
        void onCancelled();
    }
    /** The host field asks for no personalised learning; the session's events count as private. */
    public final boolean incognito;
    /** The host field is a password field; the session's events count as private. */
    public final boolean privateSession;

    public CustomerData(LookupDispatcher dispatcher, String reason) {
        this.dispatcher = dispatcher;
        this.lookupDispatcher = dispatcher;
        this.errorHandler = dispatcher;
        this.reason = reason;
        this.source = reason;
        ExtensionFactory extension = dispatcher.extension;
        java.util.Map actions = extension != null ? extension.actions : null;
        this.settings = new Settings(dispatcher.retrying, extension != null && extension.needsAccount);
        this.options = new Options(actions != null && actions.containsKey("tagSearch"), extension != null && extension.backend != null);
        android.view.inputmethod.EditorInfo info = dispatcher.imeBinding != null ? dispatcher.imeBinding.info : null;
        this.incognito = info != null && (info.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING) != 0;
        int variation = info != null ? info.inputType & (android.text.InputType.TYPE_MASK_CLASS | android.text.InputType.TYPE_MASK_VARIATION) : 0;
        this.privateSession = variation == (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation == (android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    private String backendClass() {
        ExtensionFactory extension = dispatcher.extension;
        return extension != null && extension.backend != null ? extension.backend.className : null;
    }

    /**
     * The SLH customer back end with statements (CustomerLookup's statement setup) is shown in the business panel
     * popup (CommerceView); the plain SLH customer back end in the keyboard's customer search (CustomerSearchView).
     */
    public final boolean usesPopup() {
        return dispatcher.extension != null && app.lookup.CustomerLookup.slhPhotoBackend.equals(dispatcher.extension.backend);
    }

    /** The SLH document back end is shown in the sales document view. */
    public final boolean usesDocumentView() {
        return "dev.octopus.ime.extension.commerce.backend.slh.SlhDocumentBackend".equals(backendClass());
    }

    /**
     * Opens the remote call session for the extension's back end and the request channel over
     * it. The session stays inactive when the resolver has no back end to offer.
     */
    public final void start() {
        Object remote = ((ActivityCallback) dispatcher.resolver).invoke(new ServiceLambda(dispatcher, this, 0));
        if (!(remote instanceof RemoteCallSession)) {
            return;
        }
        guard = snapshotGuard = new SnapshotGuard(String.valueOf(dispatcher.token), new ServiceLambda(dispatcher, this, 1));
        remoteCall = (RemoteCallSession) remote;
        ExtensionFactory extension = dispatcher.extension;
        // The customer a select answers with keeps its name and mobile: the record of the recent customers (bindCustomer).
        java.util.Map metadataKeys = new java.util.LinkedHashMap();
        for (Object spec : extension != null && extension.resultContract != null ? extension.resultContract.fields : new ArrayList()) {
            if ("select".equals(((LayerSpec) spec).action) && "customerId".equals(((LayerSpec) spec).idField)) {
                metadataKeys.put(((LayerSpec) spec).id, new java.util.LinkedHashSet(java.util.Arrays.asList("name", "mobile")));
            }
        }
        snapshots = scopes = new SnapshotController(guard, extension != null ? extension.resultContract : null, false, metadataKeys, false);
        // A panel of the account starts on the customer the editor's panels locked on last.
        SessionResultStore store = settings.accountBound ? shortcutStore() : null;
        customerSelection = store != null ? store.selection() : null;
        transport = sessionController = new SessionController(guard, (RemoteCallSession) remote, new RequestCallback(dispatcher, this));
        lifecycle.active = !transport.closed;
        // The draft channel the panels edit the query through (createEngineContext and its aliases).
        channel = new ChannelDispatcher(30, dispatcher, this);
    }

    /**
     * Whether a share started as lookup serial over result, stamped with stamp, may still go on:
     * the session is busy with that very lookup and the result still resolves under the same stamp.
     */
    public static boolean shareImagesLive(CustomerData session, long serial, Candidate result, ActionListener stamp) {
        SnapshotController snapshots = session.snapshots;
        return session.busy && session.lookupSeq == serial && session.isActive() && snapshots != null
                && snapshots.getStamp(result) == stamp && session.guard.isCurrent(stamp);
    }

    /**
     * Starts an original-image download (or the load step after it): the cancel function goes into
     * cancelRef and becomes the session's current download, then task runs. Cancelling sets done,
     * so the steps that check it stop, and frees the session's slot. Nothing runs when the session
     * is closing or the candidate or stamp is no longer current; done is then set at once.
     */
    public static void startOriginalDownload(kb.p_2 cancelRef, java.util.ArrayList items, kb.l_2 done, CustomerData session,
            InsertTextMapping mapping, ActionListener stamp, Candidate candidate, LookupDispatcher dispatcher,
            app.customer.SwitchingLambda onError, int flags, kotlin.jvm.functions.Function0 task) {
        jb.a_2 cancel = new jb.a_2() {
            @Override
            public Object b() {
                done.a = true;
                if (session.currentCancel == this) {
                    session.currentCancel = null;
                }
                return kotlin.Unit.INSTANCE;
            }
        };
        cancelRef.b = cancel;
        if (session.closing || !session.holds(candidate) || (stamp != null && !session.guard.isCurrent(stamp))) {
            done.a = true;
            return;
        }
        session.currentCancel = cancel;
        task.invoke();
    }

    /** Whether a card share answered for lookup serial over candidate may still be handled. */
    public static boolean isCurrentRequest(CustomerData session, long serial, Candidate candidate, ActionListener stamp) {
        return session.sharePending && session.lookupSeq == serial && session.holds(candidate)
                && (stamp == null || session.snapshots.getStamp(candidate) == stamp);
    }

    /** Whether an image drag over candidate may go on: the session is still the dispatcher's and the result keeps its stamp. */
    public static boolean isStillCurrent(CustomerData session, Object pattern, Candidate candidate, ActionListener stamp, LookupDispatcher dispatcher) {
        return dispatcher.currentSession == session && session.holds(candidate)
                && (stamp == null || session.snapshots.getStamp(candidate) == stamp);
    }

    /** shareImagesLive under the name the image copy steps ask it by. */
    public static boolean isCurrent(CustomerData session, long serial, Candidate result, ActionListener stamp) {
        return shareImagesLive(session, serial, result, stamp);
    }

    /** isStillCurrent under the name the download and drag steps ask it by. */
    public static boolean isCurrent(CustomerData session, Object pattern, Candidate candidate, ActionListener stamp, LookupDispatcher dispatcher) {
        return isStillCurrent(session, pattern, candidate, stamp, dispatcher);
    }

    /**
     * A candidate is held while it is in scope and, when it was committed to the snapshot, still
     * resolves there. The panels ask this under several names.
     */
    public final boolean holds(Candidate candidate) {
        return isInScope(candidate) && (candidate.stamp == null || (snapshots != null && snapshots.resolve(candidate) == candidate));
    }

    public final boolean isCurrent(Candidate candidate) {
        return holds(candidate);
    }

    /** The favourite star: toggles customerId among the account's favourites for a held candidate; true once stored. */
    public final boolean filterMatches(Candidate candidate, String customerId) {
        SessionResultStore store = shortcutStore();
        if (!holds(candidate) || store == null) {
            return false;
        }
        CustomerShortcuts shortcuts = store.current();
        java.util.Set favorites = new java.util.LinkedHashSet(shortcuts.favorites);
        if (!favorites.remove(customerId)) {
            favorites.add(customerId);
        }
        store.update(new CustomerShortcuts(shortcuts.recent, favorites));
        return true;
    }

    /**
     * Whether url may be loaded for a held candidate: any URL while the result has no snapshot,
     * otherwise only an image one of its committed items carries.
     */
    public final boolean matchesScope(Candidate candidate, String url) {
        if (!holds(candidate)) {
            return false;
        }
        if (candidate.nodes == null) {
            return true;
        }
        for (Object token : candidate.nodes.values()) {
            for (Object binding : ((AccountToken) token).items.values()) {
                if (((BindingHelper) binding).images.contains(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isScopeValid(Candidate candidate) {
        return holds(candidate);
    }

    public final boolean isAvailable(Candidate candidate) {
        return holds(candidate);
    }

    public final boolean canSelect(Candidate candidate) {
        return holds(candidate);
    }

    public final boolean canUse(Candidate candidate) {
        return holds(candidate);
    }

    public final boolean matchesCandidate(Candidate candidate) {
        return holds(candidate);
    }

    public final boolean acceptSelection(Candidate candidate) {
        return holds(candidate);
    }

    /** The same check for a business-result share. */
    public static boolean shareBusinessResultLive(CustomerData session, long serial, Candidate result, ActionListener stamp) {
        return shareImagesLive(session, serial, result, stamp);
    }

    public final boolean isActive() {
        return lifecycle.active && transport != null && !transport.closed;
    }

    public final boolean isLookupEnabled() {
        return isActive();
    }

    /** The extension's saved panel state (copy reservation, scroll), kept across this dispatcher's sessions. */
    public final java.util.Map savedState() {
        return dispatcher.savedState;
    }

    public final java.util.Map getScrollStates() {
        return savedState();
    }

    public final java.util.Map getCache() {
        return savedState();
    }

    public final java.util.Map selectionMap() {
        return savedState();
    }

    /** request under the name the SSPD customer panel sends through. */
    public final void dispatch(String action, JSONObject payload, Candidate candidate, Function1 callback) {
        request(action, payload, candidate, callback);
    }

    /**
     * Sends action with payload. With a candidate the request continues that result: its tokens
     * are sent along and it must still be in scope. The callback receives Ready or FailedResult
     * (both also read as a ResponseSource) on the main thread; nothing is delivered once the
     * session has closed.
     */
    public final void request(String action, JSONObject payload, Candidate candidate, Function1 callback) {
        if (!isActive()) {
            callback.invoke(new FailedResult("LOOKUP_SCOPE_CHANGED"));
            return;
        }
        if (candidate != null && !isInScope(candidate)) {
            callback.invoke(new FailedResult("LOOKUP_SCOPE_CHANGED"));
            return;
        }
        JSONObject body;
        try {
            body = new JSONObject(payload.toString());
            if (candidate != null) {
                candidate.putTokens(body);
            }
        } catch (JSONException e) {
            callback.invoke(new FailedResult("LOOKUP_REQUEST_INVALID"));
            return;
        }
        // Under a result contract the answer is checked against the action's layer (see Reply);
        // the candidate's stamp keeps a follow-up from being sent once its snapshot has gone.
        CommitResult pending = snapshots != null ? snapshots.buildCandidate(action, body, candidate) : null;
        // The panels name the descriptor's actions; its back end serves them under their legacy names.
        ExtensionFactory extension = dispatcher.extension;
        Object legacy = extension != null ? extension.actions.get(action) : null;
        String sent = legacy instanceof String ? (String) legacy : action;
        transport.sendRequest(sent, body, candidate != null ? candidate.stamp : null, action, new Reply(this, action, callback, pending));
    }

    public final void lookup(String action, JSONObject payload, Candidate candidate, Function1 callback) {
        request(action, payload, candidate, callback);
    }

    /**
     * Shares a result as a WeChat mini-program card (reconciliationCard, receiptCard, couponCard):
     * the back end prepares the card, then it is handed to WeChat. The callback receives the
     * LookupStatus of the share: the lookup code's status when the card could not be prepared,
     * UNSUPPORTED when this host can't send mini-program cards, ACCEPTED_UNCONFIRMED once WeChat
     * took the card, FAILED when it refused it.
     */
    public final void loadCard(Candidate candidate, String shareAction, Function1 callback) {
        // The share's answer reaches callback only while it is still this session's current share.
        sharePending = true;
        Function1 done = new ShareResultCallback(this, shareAction.equals("couponCard"), shareAction.equals("receiptCard"), lookupSeq,
                candidate, snapshots != null ? snapshots.getStamp(candidate) : null, callback);
        JSONObject body;
        try {
            // A statement goes with the tokens alone: its back end (lookupRemote) takes no other key.
            body = shareAction.equals("reconciliationCard") ? new JSONObject() : new JSONObject().put("shareAction", shareAction);
        } catch (JSONException e) {
            done.invoke(LookupStatus.REQUEST_INVALID);
            return;
        }
        request("prepareBusinessShare", body, candidate, new Function1() {
            @Override
            public Object invoke(Object result) {
                if (result instanceof FailedResult) {
                    String status = ((FailedResult) result).status;
                    LookupStatus matched = LookupStatus.FAILED;
                    for (LookupStatus value : LookupStatus.values()) {
                        if (status.equals(value.code)) {
                            matched = value;
                        }
                    }
                    done.invoke(matched);
                    return null;
                }
                JSONObject reply = (JSONObject) ((Ready) result).value;
                JSONObject payload = reply.optJSONObject("payload");
                android.content.Context context = dispatcher.context;
                // The share is made under the account's epoch for this panel's extension (its key and revision), for the card's store
                // (startShare takes the epoch first and the extension key second: see DalbeRelManager.signPayload).
                app.ime.input.ImeScope scope = dispatcher.imeBinding != null ? dispatcher.imeBinding.session : null;
                if (payload == null || scope == null || !WechatShare.canShare(context, payload.optString("kind"), payload.optString("target"))) {
                    done.invoke(LookupStatus.UNSUPPORTED);
                    return null;
                }
                WechatShare.startShare(context, payload, scope.epoch, scope.settingsKey, scope.version, reply.optString("storeId", null),
                        new jb.a_2() {
                            @Override
                            public Object invoke() {
                                return isActive();
                            }
                        },
                        new CallbackDispatch(17, done));
                return null;
            }
        });
    }

    /** Whether requests and images for this result scope may still go out (RemoteCustomerData, GarmentImageLoader). */
    public final boolean supports(Candidate candidate) {
        return isActive() && isInScope(candidate);
    }

    /** request under the name the inline customer search sends through. */
    public final void send(String action, JSONObject payload, Candidate candidate, Function1 callback) {
        request(action, payload, candidate, callback);
    }

    /**
     * Loads an image of a result of this scope (a thumbnail or original URL the back end returned)
     * through the keyboard's ImageLoader. callback gets the Bitmap, or null when it can't be had, on
     * the main thread; nothing is delivered once cancelled or once the session or scope is gone.
     * Returns the cancel function.
     */
    public final jb.a_2 loadImage(Candidate candidate, String url, jb.l_2 callback) {
        return new app.keyboard.ImageLoader().load(url, new jb.l_2() {
            @Override
            public Object a(Object bitmap) {
                return supports(candidate) ? callback.a(bitmap) : null;
            }
        });
    }

    public final void fetchCard(Candidate candidate, String shareAction, Function1 callback) {
        loadCard(candidate, shareAction, callback);
    }

    /**
     * Drops a deferred lookup still queued for an earlier edit; the channel calls it before a
     * query is cleared and the keyboard before each new draft revision, so only the last edit's
     * lookup runs.
     */
    public final void ensureDraft() {
        CallbackTask queued = callbackTask;
        if (queued != null) {
            dispatcher.mainHandler.removeCallbacks(queued);
        }
        callbackTask = null;
    }

    /**
     * Builds a fresh query composer when none is running: its search key submits through
     * RequestCallback, each composition change syncs the draft (ControllerTask 1), and its end
     * refreshes the panel (ControllerTask 0). The composer starts from the shown query; its keys
     * go on screen under the panel (the scope's keyView) while it runs.
     */
    public final void resetCache() {
        QueryInputSession composer = queryInput;
        if (composer != null && composer.active) {
            return;
        }
        app.ime.input.CustomerLookup binding = dispatcher.imeBinding;
        KeyboardSettings settings = binding != null && binding.service != null ? binding.service.settings : new KeyboardSettings();
        queryInput = new QueryInputSession(dispatcher.context, dispatcher.host, settings, new RequestCallback(this, dispatcher),
                new ControllerTask(this, 0), new ControllerTask(this, 1), state.display);
        if (binding != null && binding.service != null) {
            binding.service.attachKeyView(binding.session, queryInput.container, Integer.MAX_VALUE);
        }
    }

    /**
     * Hands the state to the panel's state listener (the moveListener the extension set). A composer that 搜索 or the
     * search's cancel left no longer initialized ends first and its keys come off the panel, as restoreSearch does for a
     * draft: a tap on the field (refreshComposition) then starts a fresh one.
     */
    public final void notifyListeners() {
        QueryInputSession composer = queryInput;
        if (composer != null && !composer.initialized) {
            queryInput = null;
            composer.clearSession();
            detachQueryInput(composer);
        }
        Object listener = moveListener;
        if (listener != null) {
            ((Function1) listener).invoke(state);
        }
    }

    /** Hands the shown query to the running draft's changed callback, so its field shows it. */
    public final void publishState() {
        LocalDraft localDraft = draft;
        if (localDraft != null) {
            localDraft.changed.invoke(state.display);
        }
    }

    /** notifyAction under the name the channel uses. */
    public final void emitAction(app.octopus.UiAction action, app.octopus.ActionOutcome outcome) {
        notifyAction(action, outcome);
    }

    /**
     * Renders the panel again from the state. A composer that has ended is dropped, and with it
     * the state leaves editing (unless a draft holds it); force sends the state even when it is
     * unchanged.
     */
    public final void requestRefresh(boolean force) {
        DraftState before = state;
        QueryInputSession composer = queryInput;
        if (composer != null && !composer.active) {
            queryInput = null;
            detachQueryInput(composer);
            if (state.editing && draft == null) {
                state = DraftState.copyWith(state, null, null, false, false, 7);
            }
        }
        if (force || state != before) {
            notifyListeners();
            publishState();
        }
    }

    /** Takes a dropped composer's keys off the panel (the scope's keyView that resetCache put there). */
    public final void detachQueryInput(QueryInputSession composer) {
        app.ime.input.CustomerLookup binding = dispatcher.imeBinding;
        if (binding != null && binding.session.keyView == composer.container && composer.container.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) composer.container.getParent()).removeView(composer.container);
            binding.session.keyView = null;
        }
    }

    /** requestRefresh(true) under the name the extensions call. */
    public final void refresh() {
        requestRefresh(true);
    }

    /** Drops the request in flight; its reply, if any, is no longer delivered. */
    public final void cancelRequest() {
        if (transport != null) {
            transport.cancel2();
        }
    }

    public final void cancelPending() {
        cancelRequest();
    }

    public final void cancel() {
        cancelRequest();
    }

    /** True while the candidate belongs to this live session and to its current search scope. */
    public final boolean isInScope(Candidate candidate) {
        return candidate != null && candidate.session == this && candidate.generation == generation && isActive();
    }

    public final boolean accepts(Candidate candidate) {
        return isInScope(candidate);
    }

    public final boolean isValid(Candidate candidate) {
        return isInScope(candidate);
    }

    public final boolean acceptScope(Candidate candidate) {
        return isInScope(candidate);
    }

    public final boolean matches(Candidate candidate) {
        return isInScope(candidate);
    }

    /** The shortcut store bound to this session's account, or null when the extension may not keep any. */
    private SessionResultStore shortcutStore() {
        return dispatcher.imeBinding != null ? dispatcher.imeBinding.invoke() : null;
    }

    /** The recent customers of the account, newest first. */
    public final List getRecentList() {
        SessionResultStore store = shortcutStore();
        return store != null ? store.current().recent : new ArrayList();
    }

    public final List getRecentItems() {
        return getRecentList();
    }

    /** The ids of the account's favourite customers. */
    public final java.util.Set getFavoriteIds() {
        SessionResultStore store = shortcutStore();
        return store != null ? store.current().favorites : new java.util.HashSet();
    }

    public final boolean isValidFor(Candidate candidate) {
        return isInScope(candidate);
    }

    /** Image matching needs a candidate of this session whose page the snapshots still hold. */
    public final boolean isEnabledFor(Candidate candidate) {
        return isInScope(candidate) && snapshots != null && snapshots.resolve(candidate) != null;
    }

    /**
     * The image records of one product (the page entry with id productId) on the page candidate
     * stands for, one per image style in the entry's order. Empty when the page is no longer
     * current or holds no such entry.
     */
    public final List findImages(Candidate candidate, String productId) {
        ArrayList records = new ArrayList();
        Candidate resolved = snapshots != null ? snapshots.resolve(candidate) : null;
        if (resolved == null) {
            return records;
        }
        Object entry = snapshots.pageEntries(resolved).get(productId);
        if (entry instanceof BindingHelper) {
            BindingHelper item = (BindingHelper) entry;
            for (int i = 0; i < item.styles.size(); i++) {
                records.add(new LookupResultInfo(resolved, item, (ItemStyle) item.styles.get(i), i));
            }
        }
        return records;
    }

    public final boolean isEligible(Candidate candidate) {
        return isInScope(candidate);
    }

    public final boolean isCandidateValid(Candidate candidate) {
        return isInScope(candidate);
    }

    public final CustomerNavigationSelection getSelection() {
        return customerSelection;
    }

    public final CustomerNavigationSelection selection() {
        return customerSelection;
    }

    public final CustomerNavigationSelection selectedCustomer() {
        return customerSelection;
    }

    public final CustomerNavigationSelection currentSelection() {
        return customerSelection;
    }

    /**
     * Locks the session on the customer a select answered with, if the answer belongs to this
     * session's scope; the id stands as the label until a name is known.
     */
    public final boolean bindCustomer(Candidate candidate, String customerId) {
        if (customerId == null || !isInScope(candidate)) {
            return false;
        }
        // The committed answer's item names the customer (name, mobile); it then leads the recent customers and the
        // editor's later panels start on it.
        CustomerNavigationSelection contact = null;
        Candidate resolved = snapshots != null ? snapshots.resolve(candidate) : null;
        for (Object token : resolved != null && resolved.nodes != null ? resolved.nodes.values() : new ArrayList()) {
            Object item = ((AccountToken) token).items.get(customerId);
            if (contact == null && item instanceof BindingHelper) {
                contact = util.AppUtils.parseContact(customerId, ((BindingHelper) item).metadata);
            }
        }
        customerSelection = contact != null ? contact : new CustomerNavigationSelection(customerId, customerId, null);
        SessionResultStore store = contact != null ? shortcutStore() : null;
        if (store != null) {
            ArrayList recent = new ArrayList();
            recent.add(contact);
            recent.addAll(store.current().recent);
            store.update(new CustomerShortcuts(recent, store.current().favorites));
            store.select(contact);
        }
        return true;
    }

    /** The analytics scene of this session's extension: customer, product, document, coupon or phrase; null for others. */
    public final String getScene() {
        ExtensionFactory extension = dispatcher.extension;
        String id = extension != null ? extension.id : null;
        if (id == null) {
            return null;
        }
        switch (id) {
            case "commerce.customer":
            case "sspd.customer":
                return "customer";
            case "commerce.product":
            case "sspd.product":
                return "product";
            case "commerce.documents":
                return "document";
            case "sspd.coupons":
                return "coupon";
            case "quick.phrases":
                return "phrase";
            default:
                return null;
        }
    }

    /** Logs what the user did in the panel (and how it ended) for the bound account's epoch and this session's scene. */
    public final void notifyAction(app.octopus.UiAction action, app.octopus.ActionOutcome outcome) {
        String epoch = dispatcher.imeBinding != null && dispatcher.imeBinding.session != null ? dispatcher.imeBinding.session.epoch : null;
        app.account.AnalyticsLogger.logEvent(dispatcher.context, epoch, getScene(), action.eventName, outcome.value, false);
    }

    /** The selected customer, as the panels compare it against their selection. */
    public final CustomerNavigationSelection tag() {
        return customerSelection;
    }

    /** Drops the selected customer; with cancel the request in flight is dropped too. */
    public final void clearSelection(boolean cancel, boolean notify) {
        customerSelection = null;
        SessionResultStore store = settings.accountBound ? shortcutStore() : null;
        if (store != null) {
            store.select(null);
        }
        if (cancel) {
            cancelRequest();
        }
    }

    /** Drops the selected customer, leaving the request in flight (a product page with no match). */
    public final void resetSelection() {
        clearSelection(false, false);
    }

    /**
     * The customer the session is locked on, if any: with it the panel counts the list it shows
     * instead of the server's total.
     */
    public final CustomerNavigationSelection getAnchor() {
        return customerSelection;
    }

    /**
     * Whether a customer lookup's result may still be applied: the caller has matched lookupId
     * against its pending lookup, the candidate must still be held by this session. The session
     * is then locked on that customer (bindCustomer).
     */
    public final boolean isCurrentLookup(Candidate candidate, String lookupId) {
        return lookupId != null && holds(candidate) && bindCustomer(candidate, lookupId);
    }

    /** The document search was cleared: a deferred lookup of the old query no longer runs. */
    public final void onSearchCleared() {
        ensureDraft();
    }

    /** Abandons the header lookup in flight; its pages are dropped and paging starts again. */
    public final void resetPaging() {
        cancelRequest();
        items = new ArrayList();
    }

    /**
     * The extension has dropped what it showed for this session: with scopeChanged the results
     * of the old scope are forgotten too, and unless silent the panel gets the state if it
     * changed. An unchanged state is not sent again: the product panel's state listener opens
     * its first search on an idle draft, so after a failed load it would ask again at once.
     */
    public final void applyScopeState(boolean silent, boolean scopeChanged) {
        if (scopeChanged) {
            clear();
        }
        if (!silent) {
            requestRefresh(false);
        }
    }

    /** applyScopeState under the names the coupon, customer, product and report panels call. */
    public final void updateState(boolean silent, boolean scopeChanged) {
        applyScopeState(silent, scopeChanged);
    }

    public final void updateSearch(boolean silent, boolean scopeChanged) {
        applyScopeState(silent, scopeChanged);
    }

    public final void updatePanel(boolean silent, boolean scopeChanged) {
        applyScopeState(silent, scopeChanged);
    }

    public final void load(boolean silent, boolean scopeChanged) {
        applyScopeState(silent, scopeChanged);
    }

    /** Forgets the results of this session: a new search starts a new scope. */
    public final void clear() {
        cancelRequest();
        generation++;
        lastCandidate = null;
        items = new ArrayList();
    }

    /** The channel the panel writes its drafts and results through. */
    public final ChannelDispatcher createEngineContext() {
        return channel;
    }

    public final ChannelDispatcher channel() {
        return channel;
    }

    public final ChannelDispatcher getDispatcher() {
        return channel;
    }

    public final ChannelDispatcher dispatcher() {
        return channel;
    }

    public final ChannelDispatcher channelDispatcher() {
        return channel;
    }

    public final ChannelDispatcher getChannelDispatcher() {
        return channel;
    }

    public final ChannelDispatcher getDialog() {
        return channel;
    }

    /** Closes the session; the dispatcher may start a new one when the scope changed. */
    public final void close(CloseReason closeReason) {
        if (!lifecycle.active && transport == null) {
            return;
        }
        lifecycle.active = false;
        closing = true;
        SessionController controllerRef = transport;
        transport = null;
        if (controllerRef != null) {
            controllerRef.close2();
        }
        if (dispatcher.currentSession == this) {
            dispatcher.currentSession = null;
        }
    }

    /** Closes the session; byUser tells a close the user asked for from one forced by a failure. */
    public final void close(boolean byUser) {
        close(byUser ? CloseReason.CLOSED : CloseReason.FAILURE);
    }

    public final void close() {
        close(CloseReason.CLOSED);
    }

    public final void dismiss(boolean byUser) {
        dismissPanel(byUser);
    }

    public final void clearPending() {
        cancelPending();
    }

    /** Leaves the panel and goes back to the keyboard. */
    public final void dismissPanel(boolean byUser) {
        close(byUser);
        app.ime.input.CustomerLookup lookup = dispatcher.imeBinding;
        if (lookup != null && lookup.service.pendingRequest == lookup.session) {
            lookup.service.closeSession(true, byUser ? CloseReason.CLOSED : CloseReason.FAILURE);
        }
    }

    public final void finishLookup(boolean byUser) {
        busy = false;
        if (!byUser) {
            cancelRequest();
        }
    }

    /** Runs r on the main thread (an image share's finish, LookupFinisher, goes there). */
    public final void post(Runnable r) {
        dispatcher.mainHandler.post(r);
    }

    /** Ends the share in flight; byUser false also drops the request (finishLookup). */
    public final void complete(boolean byUser) {
        finishLookup(byUser);
    }

    /** An image copy reached the editor: the share ends as one the user finished. */
    public final void completeWith(app.ime.session.EditorState editorState) {
        complete(true);
    }

    /**
     * Completes a content request once its download step ran: the request gets the result only
     * while the lookup is still current; a throwing request fails the session. onError is the
     * panel's error callback of the download and is not called here.
     */
    public static void completeRequest(Candidate candidate, ActionListener stamp, CustomerData session, LookupDispatcher dispatcher,
            app.model.ContentRequest request, app.customer.SwitchingLambda onError, kb.p_2 cancelRef) {
        if (!isStillCurrent(session, cancelRef, candidate, stamp, dispatcher)) {
            return;
        }
        try {
            request.invoke(candidate);
        } catch (Exception | LinkageError e) {
            session.dispatcher.failSession(session);
        }
    }

    /**
     * Whether the answer to an image step over record recordId asks for another round: the back end
     * reports that its results changed while the session is still active and stamp still current.
     * Any other answer ends the step with the status it carries.
     */
    public static boolean processResponse(CustomerData session, JSONObject response, ActionListener stamp, String recordId) {
        return response != null && "LOOKUP_RESULTS_CHANGED".equals(response.optString("status", null)) && recordId != null
                && session.isActive() && (stamp == null || session.guard.isCurrent(stamp));
    }

    /**
     * Another round of an image copy over records whose answer asked for one: a lookup that went
     * stale dismisses the copy; otherwise the copy is dismissed and the records are written again
     * through a new keyboard binding, which ends as the first round did (LookupFinisher).
     */
    public static void retryNext(comparison.CopySession copy, ArrayList records, CustomerData session, LookupDispatcher dispatcher,
            ActionListener stamp, long lookupId, Candidate candidate, ArrayList entries, app.customer.CommerceHandler callback, int attempt) {
        copy.dismiss();
        if (!isCurrent(session, lookupId, candidate, stamp)) {
            return;
        }
        app.ime.input.CustomerLookup lookup = dispatcher.imeBinding;
        comparison.ImeBinding binding = new comparison.ImeBinding(lookup.service, new DeferredAction(session, lookupId, candidate, stamp, 1),
                lookup.session, lookup.sessionKey);
        session.binding = binding;
        ArrayList payloads = new ArrayList(records.size());
        for (Object record : records) {
            payloads.add(new PluginInfo((AccountRecord) record));
        }
        binding.start(payloads, new ControllerCallback(session, binding, lookupId, candidate, stamp, entries, dispatcher, records, callback));
    }

    /**
     * A copy that failed, or whose request went stale: logged as a failed image copy, the copy
     * session dismissed, the share ended while it is still the current one (as the success path's
     * follow-up does), so a new copy may start, and the status handed to the share's callback.
     */
    public static void handleFailure(comparison.CopySession session, CustomerData controller, long requestId, Candidate request,
            ActionListener stamp, app.customer.CommerceHandler callback, LookupStatus status) {
        controller.notifyAction(app.octopus.UiAction.IMAGE_COPY, app.octopus.ActionOutcome.FAILURE);
        session.dismiss();
        if (isCurrent(controller, requestId, request, stamp)) {
            controller.complete(true);
        }
        try {
            callback.a(status);
        } catch (Exception | LinkageError e) {
            controller.dispatcher.failSession(controller);
        }
    }

    /** The product panel dropped its loaded page: the header lookup in flight goes too (resetPaging). */
    public final void resetLoad() {
        resetPaging();
    }

    /**
     * The product panel dropped its customer filter and took its query back from the draft: the
     * session is no longer locked on a customer, and a lookup queued for the old query no longer runs.
     */
    public final void resetInput() {
        clearSelection(false, false);
        ensureDraft();
    }

    /** The product panel's back at its top (no customer search being edited): the panel is left, as dismiss does. */
    public final void setLoading(boolean byUser) {
        dismissPanel(byUser);
    }

    /** With a back end the product load ends in IDLE (ProductExtension.markIdle); without one it stays LEGACY. */
    public final boolean supportsIdleState() {
        return options.enabled;
    }

    /** The scene an insert is logged under (as notifyAction does); null where the extension has none. */
    public final String analyticsId() {
        return getScene();
    }

    /** Notes that an insert made under the account's epoch was confirmed. */
    public final void recordInsert(String epoch) {
        insertedInto = epoch;
    }

    /** The keyboard's query composer of this session, or null while none runs. */
    public final QueryInputSession inputSession() {
        return queryInput;
    }

    /**
     * The reply of one request: turns the response envelope into Ready or FailedResult. An answer
     * with a scope token other than the last one opens a new scope, which makes the candidates of
     * the old scope stale.
     */
    static final class Reply implements jb.p_2 {
        final CustomerData owner;
        final String action;
        final Function1 callback;
        final CommitResult pending;

        Reply(CustomerData owner, String action, Function1 callback, CommitResult pending) {
            this.owner = owner;
            this.action = action;
            this.callback = callback;
            this.pending = pending;
        }

        @Override
        public Object invoke(Object response, Object entry) {
            JSONObject json = (JSONObject) response;
            String status = json.optString("status", "LOOKUP_INVALID_RESPONSE");
            if (!owner.lifecycle.active) {
                callback.invoke(new FailedResult("LOOKUP_SCOPE_CHANGED"));
                return null;
            }
            if (!"OK".equals(status)) {
                callback.invoke(new FailedResult(status));
                return null;
            }
            String scopeToken = json.optString("scopeToken", null);
            Candidate last = owner.lastCandidate;
            if (last == null || scopeToken == null || !scopeToken.equals(last.scopeToken)) {
                owner.generation++;
            }
            Candidate candidate = new Candidate(owner, owner.generation, action, scopeToken, json.optString("resultToken", null));
            // An answer that fits its layer is committed and stamped. One that doesn't is refused:
            // the dispatcher fails the session as an invalid response, and nothing is delivered.
            String refused = pending != null
                    ? owner.snapshots.commit(pending, json.optJSONObject("data") != null ? json.optJSONObject("data") : json, candidate) : null;
            if ("LOOKUP_INVALID_RESPONSE".equals(refused)) {
                owner.dispatcher.handleInvalidResponse(owner);
                return null;
            }
            if (refused != null) {
                callback.invoke(new FailedResult(refused));
                return null;
            }
            owner.lastCandidate = candidate;
            Object value = json.has("data") ? json.opt("data") : json.has("text") ? json.opt("text") : json;
            callback.invoke(new Ready(value, candidate));
            return null;
        }
    }
}
