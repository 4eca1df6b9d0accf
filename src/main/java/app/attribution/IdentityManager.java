package app.attribution;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import app.analysis.BridgeState;
import app.analysis.CodecFactory;
import app.bridge.CameraPipeTask;
import app.bridge.DataUtils;
import app.capture.MultiTask;
import app.channel.MethodResult;
import app.identity.IdentityAck;
import app.identity.IdentityOperation;
import app.identity.IdentityOperationRef;
import app.identity.IdentityTask;
import app.identity.PendingRequest;
import app.identity.SessionKey;
import app.identity.SlotKey;
import app.norvorix.NorvoRixConnection;
import app.platform2.PlatformChannelHandler;
import c2.OctopusMethodHandler;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.functions.Function0;

/**
 * Coordinates the host's identity flows (channel com.ralvevia.octopus/identity): one host session
 * owns the manager at a time, and one flow of it is active. The steps run as tasks (IdentityTask,
 * IdentitySelectTask, TenantSelectTask, ActivationTask, RepositoryTask, CameraPipeTask,
 * RevokeTask) on the IO thread or the main thread; each checks its flow under lock before it
 * writes. Errors reach the host as IDENTITY_* or UC_* codes (app.dalberel.DispatchTask 4).
 */
public final class IdentityManager implements MethodChannel.MethodCallHandler {
    /** The live coordinators, one per engine messenger (the companion's registry, also read as cache). */
    public static final LinkedHashMap registry = new LinkedHashMap();
    public static final LinkedHashMap cache = registry;
    public static final String CHANNEL = "com.ralvevia.octopus/identity";

    public final Object lock = new Object();
    public final Context context;
    public final BinaryMessenger messenger;
    public final app.identity.IdentityManager store;
    public final NorvoRixConnection telemetry = new NorvoRixConnection();
    public final IdentityProvider identityProvider;
    public final OctopusMethodHandler accounts;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService worker = Executors.newCachedThreadPool();
    public static final AtomicLong sessionIds = new AtomicLong();
    public PlatformChannelHandler owner;
    public IdentityFlow activeFlow;
    public String runtimeHandle;
    public String controlHandle;
    public Long activeRevision;

    public IdentityManager(Context context, BinaryMessenger messenger) throws java.io.IOException {
        this.context = context.getApplicationContext();
        this.messenger = messenger;
        this.store = DataUtils.getIdentityDatabase(context);
        this.identityProvider = new IdentityProvider(this.context);
        this.accounts = new OctopusMethodHandler(this.context, 2);
        this.runtimeHandle = IdentityUtils.randomToken();
        this.controlHandle = IdentityUtils.randomToken();
        synchronized (registry) {
            registry.put(messenger, this);
        }
    }

    /** Creates the coordinator of an engine and registers its channel. */
    public static IdentityManager register(Context context, BinaryMessenger messenger) {
        try {
            IdentityManager manager = new IdentityManager(context, messenger);
            new MethodChannel(messenger, CHANNEL).setMethodCallHandler(manager);
            return manager;
        } catch (java.io.IOException e) {
            Log.w("OctopusKeyboardAuth", "identity store unavailable", e);
            return null;
        }
    }

    public static void requireMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("MAIN_THREAD_REQUIRED");
        }
    }

    /** True while identity owns the manager, key names its live flow, and attempt is still the account's. */
    public static boolean isCurrent(IdentityManager manager, PlatformChannelHandler identity, String key, auth.Attempt attempt) {
        IdentityFlow flow = manager.activeFlow;
        return manager.owner == identity && flow != null && flow.flowId.equals(key) && flow.phase != FlowPhase.RETIRED
                && attempt != null && attempt.isCurrent();
    }

    /**
     * Throws IDENTITY_STALE unless flow is the live flow of the owning identity. A mutating check
     * (strict) also refuses a flow that was already published. Callers hold lock.
     */
    public final void checkFlow(IdentityFlow flow, boolean strict) {
        if (flow == null || this.activeFlow != flow || this.owner != flow.owner || flow.phase == FlowPhase.RETIRED
                || (strict && flow.phase == FlowPhase.PUBLISHED)) {
            IdentityUtils.fail("STALE");
        }
    }

    public final void ensureCurrent(IdentityFlow flow) {
        synchronized (this.lock) {
            checkFlow(flow, false);
        }
    }

    public final void ensureOwner(PlatformChannelHandler identity) {
        synchronized (this.lock) {
            if (this.owner != identity) {
                IdentityUtils.fail("NOT_OWNER");
            }
        }
    }

    /** The answer StateTask 3/4 give a user-centre request: is the flow still live. */
    public final Boolean isFlowLive(IdentityFlow flow) {
        synchronized (this.lock) {
            return this.owner == flow.owner && this.activeFlow == flow && flow.phase != FlowPhase.RETIRED;
        }
    }

    /** The live flow key of identity, in phase when phase is not null. */
    public final IdentityFlow getActiveFlow(PlatformChannelHandler identity, String key, FlowPhase phase) {
        synchronized (this.lock) {
            if (this.owner != identity) {
                IdentityUtils.fail("NOT_OWNER");
            }
            IdentityFlow flow = this.activeFlow;
            if (flow == null || !flow.flowId.equals(key) || flow.phase == FlowPhase.RETIRED) {
                IdentityUtils.fail("STALE");
            }
            if (phase != null && flow.phase != phase) {
                IdentityUtils.fail("PHASE");
            }
            return flow;
        }
    }

    /** What the host learns of a flow after each step. */
    public final Map flowState(IdentityFlow flow) {
        synchronized (this.lock) {
            LinkedHashMap<String, Object> state = new LinkedHashMap<>();
            state.put("flow", flow.flowId);
            state.put("phase", flow.phase.name());
            state.put("phaseToken", flow.phaseToken);
            state.put("revision", flow.revision);
            state.put("durable", flow.durable);
            state.put("active", flow.active);
            state.put("authorized", flow.authorized);
            state.put("autoRestore", flow.autoRestore);
            state.put("writeHandle", flow.writeHandle);
            state.put("runtimeHandle", this.runtimeHandle);
            return state;
        }
    }

    /** A new control handle makes every binding taken before stale. Callers hold lock. */
    public final void resetRuntime() {
        this.controlHandle = IdentityUtils.randomToken();
        this.activeRevision = null;
    }

    /** The store slot of identity. */
    public final SlotKey credentialOf(PlatformChannelHandler identity) {
        SlotKey slot = (SlotKey) identity.secondaryState;
        if (slot == null) {
            IdentityUtils.fail("NOT_OWNER");
        }
        return slot;
    }

    /** Commits the flow's prepared request in the store and returns the store's acknowledgement. */
    public final IdentityAck finishFlow(IdentityFlow flow, PendingRequest snapshot) {
        try {
            return (IdentityAck) this.store.submit(new MultiTask(4, snapshot, this.store)).get();
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    /** Ends a retired flow's user-centre work. Runs outside lock; a null flow does nothing. */
    public final void closeFlow(IdentityFlow flow) {
        if (flow == null) {
            return;
        }
        flow.cancellation.cancelAll();
        if (flow.pendingHandle != null) {
            this.telemetry.release(flow.pendingHandle);
        }
    }

    public final CompletableFuture runOnMain(Function0 task) {
        CompletableFuture future = new CompletableFuture();
        this.mainHandler.post(() -> complete(future, task));
        return future;
    }

    public final CompletableFuture runAsync(Function0 task) {
        CompletableFuture future = new CompletableFuture();
        try {
            this.worker.execute(() -> complete(future, task));
        } catch (RuntimeException e) {
            future.completeExceptionally(e);
        }
        return future;
    }

    private static void complete(CompletableFuture future, Function0 task) {
        try {
            Object value = task.invoke();
            if (value instanceof CompletableFuture) {
                ((CompletableFuture) value).whenComplete((v, t) -> {
                    if (t != null) future.completeExceptionally((Throwable) t); else future.complete(v);
                });
            } else {
                future.complete(value);
            }
        } catch (Throwable t) {
            future.completeExceptionally(t);
        }
    }

    // The host channel.

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Map args = call.arguments instanceof Map ? (Map) call.arguments : new LinkedHashMap();
        if (call.method.equals("openSession")) {
            result.success(openSession());
            return;
        }
        SessionKey session = findSession(ActiveSessions.getString("session", args));
        RequestBundle bundle = session == null ? null : (RequestBundle) ActiveSessions.sessions.get(session);
        if (bundle == null) {
            result.error("IDENTITY_NOT_OWNER", "\u8eab\u4efd\u64cd\u4f5c\u5df2\u8fc7\u671f", null);
            return;
        }
        PlatformChannelHandler identity = bundle.identity;
        String key = (String) args.get("flow");
        CompletableFuture future;
        try {
            switch (call.method) {
                case "closeSession":
                    ActiveSessions.cancel(session);
                    result.success(null);
                    return;
                case "begin":
                    future = begin(identity, args);
                    break;
                case "loadDirectory":
                    future = runAsync(new IdentitySelectTask(this, identity, key, 2));
                    break;
                case "selectTenant":
                    future = runAsync(new TenantSelectTask(this, identity, key, ActiveSessions.getLong("tenantId", args), 1));
                    break;
                case "resolveTenant":
                    future = runAsync(new IdentitySelectTask(this, identity, key, 1));
                    break;
                case "arm":
                    future = runOnMain(new IdentitySelectTask(this, identity, key, 0));
                    break;
                case "activate":
                    future = runOnMain(new ActivationTask(this, identity, key, (String) args.get("phaseToken"),
                            ActiveSessions.getLong("timestamp", args), (String) args.get("payload")));
                    break;
                case "save":
                    future = (CompletableFuture) new ChainFunction(this, identity, 0).invoke(args);
                    break;
                case "commit":
                    future = runAsync(new CameraPipeTask(this, identity, key, args.get("writeHandle"), 2));
                    break;
                case "complete":
                    future = runAsync(new IdentityTask(this, identity, key, (String) args.get("origin"), (String) args.get("sessionRef"),
                            ActiveSessions.getLong("revision", args), (String) args.get("association")));
                    break;
                case "status":
                    future = (CompletableFuture) new ChainFunction(this, identity, 1).invoke(credentialOf(identity));
                    break;
                case "acknowledge":
                    future = runAsync(new app.camera2.RepositoryTask(this, identity, new IdentityOperationRef(
                            ActiveSessions.getLong("sequence", args), (String) args.get("storeId"), (String) args.get("digest")), 1));
                    break;
                case "deactivate":
                    future = runOnMain(new StateTask(this, getActiveFlow(identity, key, null), 1)).thenApply(done -> null);
                    break;
                case "revoke":
                    future = revoke(identity, key, args);
                    break;
                default:
                    result.notImplemented();
                    return;
            }
        } catch (RuntimeException e) {
            future = new CompletableFuture();
            future.completeExceptionally(e);
        }
        ErrorPoster poster = new ErrorPoster(session, bundle, new MethodResult(result));
        future.whenComplete((value, failure) -> poster.invoke(value, failure));
    }

    /** A new host session: it takes the manager over, with its own store slot and event channel. */
    private Map openSession() {
        requireMainThread();
        SessionKey session = new SessionKey(String.valueOf(sessionIds.incrementAndGet()));
        PlatformChannelHandler identity = new PlatformChannelHandler(4, session, null);
        SlotKey slot = this.store.acquireSlot(identity);
        identity.secondaryState = slot;
        BridgeState events = new BridgeState(this.messenger, CHANNEL + "/events/" + session.id);
        IdentityFlow previous;
        synchronized (this.lock) {
            this.owner = identity;
            previous = this.activeFlow;
            if (previous != null) {
                previous.phase = FlowPhase.RETIRED;
            }
            this.activeFlow = null;
            this.runtimeHandle = IdentityUtils.randomToken();
            resetRuntime();
        }
        closeFlow(previous);
        events.setStreamHandler(new SessionEvents(this, identity));
        ActiveSessions.sessions.put(session, new RequestBundle(this, identity, events));
        LinkedHashMap<String, Object> reply = new LinkedHashMap<>();
        reply.put("session", session.id);
        reply.put("events", CHANNEL + "/events/" + session.id);
        return reply;
    }

    private static SessionKey findSession(String id) {
        for (Object key : ActiveSessions.sessions.keySet()) {
            if (((SessionKey) key).id.equals(id)) {
                return (SessionKey) key;
            }
        }
        return null;
    }

    /**
     * Opens a flow for identity: a keyboard authorization attempt is begun for it, and the stored
     * account is read into it (IdentityTask phase 1).
     */
    private CompletableFuture begin(PlatformChannelHandler identity, Map args) {
        String key = (String) args.get("flow");
        Object revision = args.get("revision");
        IdentityFlow flow = new IdentityFlow(identity, key, (String) args.get("phoneLease"), (String) args.get("origin"),
                (String) args.get("sessionRef"), Boolean.TRUE.equals(args.get("switchIntent")), Boolean.TRUE.equals(args.get("explicit")),
                Boolean.TRUE.equals(args.get("published")), (String) args.get("association"),
                revision instanceof Number ? ((Number) revision).longValue() : null);
        IdentityFlow previous;
        synchronized (this.lock) {
            if (this.owner != identity) {
                IdentityUtils.fail("NOT_OWNER");
            }
            previous = this.activeFlow;
            if (previous != null) {
                previous.phase = FlowPhase.RETIRED;
            }
            this.activeFlow = flow;
            resetRuntime();
        }
        closeFlow(previous);
        String kind = args.get("kind") instanceof String ? (String) args.get("kind") : "SWITCH";
        long expected = revision instanceof Number ? ((Number) revision).longValue() : -1L;
        return runAsync(() -> {
            auth.Attempt attempt = beginAttempt();
            synchronized (this.lock) {
                checkFlow(flow, true);
                flow.pendingScope = ((ActionButton) attempt.future.join()).codec;
            }
            return runAsync(new IdentityTask(attempt, this, flow, identity, expected, kind, flow.association));
        });
    }

    /** Begins a keyboard account authorization; its scope is ready while the epoch stays current. */
    public final auth.Attempt beginAttempt() {
        String epoch = (String) this.identityProvider.remoteConfig.g("beginAccountAuthorization", null);
        CodecFactory scope = new CodecFactory();
        CompletableFuture future = new CompletableFuture();
        auth.Attempt attempt = new auth.Attempt(epoch, future, this.accounts);
        scope.attempt = attempt;
        future.complete(new ActionButton(scope));
        return attempt;
    }

    private CompletableFuture revoke(PlatformChannelHandler identity, String key, Map args) {
        boolean reset = Boolean.TRUE.equals(args.get("reset"));
        boolean clearLocal = Boolean.TRUE.equals(args.get("clearLocal"));
        long timeout = args.get("timeout") instanceof Number ? ((Number) args.get("timeout")).longValue() : 0L;
        return runAsync(() -> {
            auth.Attempt attempt = beginAttempt();
            IdentityOperation operation;
            synchronized (this.store.lock) {
                operation = this.store.currentOperation;
            }
            if ((reset || clearLocal) && operation == null) {
                IdentityUtils.fail("STALE");
            }
            return new RevokeTask(attempt, reset, clearLocal, this, operation, timeout, identity, key).invoke();
        });
    }

    /** The event stream of a session: a listener first learns whether the session owns the manager and its runtime handles. */
    static final class SessionEvents implements EventChannel.StreamHandler {
        final IdentityManager manager;
        final PlatformChannelHandler identity;

        SessionEvents(IdentityManager manager, PlatformChannelHandler identity) {
            this.manager = manager;
            this.identity = identity;
        }

        @Override
        public void onListen(Object arguments, EventChannel.EventSink events) {
            LinkedHashMap<String, Object> state = new LinkedHashMap<>();
            synchronized (manager.lock) {
                state.put("owner", manager.owner == identity);
                state.put("runtimeHandle", manager.runtimeHandle);
                state.put("controlHandle", manager.controlHandle);
            }
            events.success(state);
        }

        @Override
        public void onCancel(Object arguments) {
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
