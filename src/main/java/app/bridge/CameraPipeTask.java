/*
 * Runs one of several deferred jobs chosen by taskId, reading its inputs from the four untyped
 * state slots. Case 0 builds a ConfigHolder around a DalbeRelManager, and case 1 builds a
 * CameraPipe; both are timed and traced. Cases 2 through 7 move an identity flow through its
 * phases, changing shared flow fields only while holding manager.lock. Case 6 reads an account
 * record and then runs a case 7 task on the main thread to turn it into a provenance map. The
 * default case checks that a tenant list maps a business unit and shop to exactly one tenant, and
 * any throwable escapes unchecked.
 */
package app.bridge;

import android.content.Context;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bridge2.HandoffParser;
import lang.Checks;

/**
 * Deferred task: taskId selects which body call() runs, and the four state slots hold that body's inputs.
 */
public final class CameraPipeTask implements functions.Action {
    /**
     * Picks the body that invoke() runs: 0 through 7 each have a case, and every other value falls
     * to the default tenant-list check.
     */
    public final int taskId;
    /**
     * The slots are typed Object so one class can carry any body's inputs; each case casts them
     * back, so a wrong type only fails with ClassCastException when invoke() runs.
     */
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object stateD;

    /**
     * Always builds a task 1 (CameraPipe creation), placing the handoff in stateC, the context in
     * stateA, the executor holder in stateB and the runtime config in stateD, which are the slots
     * case 1 reads.
     */
    public CameraPipeTask(HandoffParser handoff, Context hostContext, core.ExecutorHolder executor, app.util3.RuntimeConfig config) {
        this.taskId = 1;
        this.stateC = handoff;
        this.stateA = hostContext;
        this.stateB = executor;
        this.stateD = config;
    }

    /**
     * General form used for every other task id; the caller must put in each slot the type the
     * chosen case casts it to.
     */
    public CameraPipeTask(Object stateA, Object stateB, Object stateC, Object stateD, int taskId) {
        this.taskId = taskId;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    @Override
    public final Object invoke() {
        // Each case either returns its result or breaks out of the switch, and a break leads to
        // the null return after the switch.
        try {
            switch (this.taskId) {
                case 0: {
                    core.ExecutorHolder executor = (core.ExecutorHolder) this.stateB;
                    app.task2.TaskInput input = (app.task2.TaskInput) this.stateC;
                    app.media.MediaHub hub = (app.media.MediaHub) this.stateD;
                    Context hostContext = (Context) this.stateA;
                    // The section starts before the try, so the finally always closes a section
                    // that was really opened.
                    Trace.beginSection("CameraFactoryAdapter#appComponent");
                    try {
                    // Elapsed-realtime nanoseconds are a monotonic base for the creation time
                    // logged below.
                    long start = SystemClock.elapsedRealtimeNanos();
                    // The CameraPipe comes from input.settings through LazyValue.getValue(), so
                    // the pipe is obtained here if it has not been already.
                    dalberel.DalbeRelManager component = new dalberel.DalbeRelManager(
                            hostContext,
                            executor,
                            (pipe.CameraPipe) ((base.LazyValue) input.settings).getValue(),
                            hub,
                            (CommitResult) input.commit,
                            (app.analysis.FrameAnalyzer) input.analyzer
                    );
                    app.camera2.ConfigHolder configHolder = new app.camera2.ConfigHolder(component);
                    // Timing is only formatted and logged when the CXCP debug flag is on.
                    if (app.analysis.DebugFlags.isEnabled("CXCP")) {
                        // Nanoseconds divided by 1,000,000 give milliseconds, for example
                        // 2,500,000 ns prints as "2.500 ms"; the null locale means the number is
                        // formatted without localization.
                        Log.d("CXCP", "Created CameraFactoryAdapter in " + String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf(((double) (SystemClock.elapsedRealtimeNanos() - start)) / 1_000_000.0d)}, 1)));
                    }
                    return configHolder;
                    } finally {
                        Trace.endSection();
                    }
                }
                case 1: {
                    HandoffParser src = (HandoffParser) this.stateC;
                    Context hostContext = (Context) this.stateA;
                    core.ExecutorHolder executor = (core.ExecutorHolder) this.stateB;
                    app.util3.RuntimeConfig config = (app.util3.RuntimeConfig) this.stateD;
                    try {
                        // Unlike case 0, the section begins inside the try, but the finally still
                        // ends it on every exit after this call.
                        Trace.beginSection("Create CameraPipe");
                        long start = SystemClock.elapsedRealtimeNanos();
                        Context appContext = app.platform.PlatformContextProvider.getAppContext(hostContext);
                        // getClass() is used only as a null check, throwing NullPointerException
                        // if no application context was found.
                        appContext.getClass();
                        Executor taskExecutor = executor.executor;
                        app.compat2.ExecutorAdapter dispatcher = new app.compat2.ExecutorAdapter(taskExecutor);
                        pipe.CameraExecutor executor2 = new pipe.CameraExecutor(dispatcher, 119);
                        app.media.MediaHub hub = src.mediaHub;
                        // The handoff's media hub supplies the device info (primary) and channel
                        // handler (secondary) that the pipe bindings combine with the runtime
                        // config.
                        pipe.CameraBindings config2 = new pipe.CameraBindings((app.util.DeviceInfo) hub.primary, (app.platform2.PlatformChannelHandler) hub.secondary, config);
                        pipe.CameraPipeConfig config3 = new pipe.CameraPipeConfig(appContext, executor2, config2);
                        pipe.CameraPipe cameraPipe = pipe.CameraPipeBuilder.build(config3);
                        if (app.analysis.DebugFlags.isEnabled("CXCP")) {
                            Log.d("CXCP", "Created CameraPipe in " + String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf(((double) (SystemClock.elapsedRealtimeNanos() - start)) / 1_000_000.0d)}, 1)));
                        }
                        return cameraPipe;
                    } finally {
                        Trace.endSection();
                    }
                }
                case 2: {
                    app.attribution.IdentityManager manager = (app.attribution.IdentityManager) this.stateA;
                    app.platform2.PlatformChannelHandler expected = (app.platform2.PlatformChannelHandler) this.stateB;
                    String phase = (String) this.stateC;
                    String checksum = (String) this.stateD;
                    // Case 2 commits a prepared identity flow: it looks up the active flow for
                    // this handler and phase, passing null as the third argument.
                    app.attribution.IdentityFlow flow = manager.getActiveFlow(expected, phase, null);
                    // Commits only when the flow's write handle equals the expected checksum and
                    // the flow is PREPARED or SAVED; otherwise IDENTITY_PHASE is logged and null
                    // returned.
                    if (Checks.areEqual(flow.writeHandle, checksum) && collections.ArrayUtils.asList(new app.attribution.FlowPhase[]{app.attribution.FlowPhase.PREPARED, app.attribution.FlowPhase.SAVED}).contains(flow.phase)) {
                        app.identity.PendingRequest snapshot = flow.snapshot;
                        // Without a snapshot there is nothing to send, so the error is logged and
                        // null is returned.
                        if (snapshot != null) {
                            app.identity.IdentityAck ack = manager.finishFlow(flow, snapshot);
                            manager.ensureCurrent(flow);
                            // Only an ACK marks the flow durable; any other outcome leaves the
                            // flow fields as they were but still returns the merged result map.
                            if (ack.outcome == app.identity.AckStatus.ACK) {
                                synchronized (manager.lock) {
                                    // checkFlow runs under the same lock as the field writes, so
                                    // the check and the update happen as one step with respect to
                                    // other holders of manager.lock.
                                    manager.checkFlow(flow, true);
                                    flow.durable = true;
                                    Number number = ack.revision;
                                    // An ACK without a revision is treated as an invariant
                                    // violation and throws instead of storing a revision.
                                    if (number == null) {
                                        throw new IllegalStateException("Required value was null.");
                                    }
                                    flow.revision = number.longValue();
                                    flow.phase = app.attribution.FlowPhase.SAVED;
                                }
                            }
                            Map flowState = manager.flowState(flow);
                            HashMap cache = app.attribution.IdentityManager.cache;
                            // The result combines the flow's state map with a map built from the
                            // ack.
                            return collections.MapUtils.plusMap(flowState, app.attribution.IdentityUtils.resultMap(ack));
                        }
                        app.state.Logger2.logError("Required value was null.");
                        break;
                    }
                    app.state.Logger2.logError("IDENTITY_PHASE");
                    break;
                }
                case 3: {
                    app.attribution.IdentityManager manager = (app.attribution.IdentityManager) this.stateA;
                    app.attribution.IdentityFlow flow = (app.attribution.IdentityFlow) this.stateB;
                    app.analysis.CodecFactory scope = (app.analysis.CodecFactory) this.stateC;
                    app.action.Action result = (app.action.Action) this.stateD;
                    // Case 3 completes an SSPD business authorization; the flow must still be
                    // current before anything is sent.
                    manager.ensureCurrent(flow);
                    app.attribution.IdentityProvider provider = manager.identityProvider;
                    boolean authorized = false;
                    // getClass() serves as a null check on the scope.
                    scope.getClass();
                    if (scope.isReady()) {
                        auth.Attempt attempt = (auth.Attempt) (result.primary);
                        auth.Attempt attempt2 = (auth.Attempt) (scope.attempt);
                        // Reference equality: only the very Attempt object held by the scope may
                        // complete it, so a retried or replaced attempt is ignored.
                        if (attempt == attempt2) {
                            try {
                                Map request = collections.MapUtils.mapOf(
                                        new base.Pair2("epoch", (String) attempt2.epoch),
                                        new base.Pair2("businessSource", "sspd"),
                                        new base.Pair2("account", (Map) result.secondary)
                                );
                                // Authorized only when the remote call returns a value equal to
                                // Boolean true; any other value, null or an exception leaves it
                                // false.
                                authorized = Checks.areEqual(provider.remoteConfig.g("completeBusinessAuthorization", request), true);
                            } catch (Exception error) {
                                // The failure is logged and swallowed, so the task returns false
                                // instead of throwing.
                                Log.w("OctopusKeyboardAuth", "SSPD authorization completion failed");
                            }
                            // The scope records the outcome whenever the attempts match, including
                            // a false after a failed call.
                            scope.accepted = authorized;
                            if (authorized) {
                                // Only logs whether the account map carries an authorizationProof
                                // entry; it does not change the result.
                                boolean shopReady = ((Map) result.secondary).containsKey("authorizationProof");
                                Log.i("OctopusKeyboardAuth", "SSPD authorization accepted shopReady=" + shopReady);
                            }
                        }
                    }
                    if (authorized) {
                        // On success the flow is checked again under the lock, moved to PUBLISHED
                        // and the runtime reset, all while holding manager.lock.
                        synchronized (manager.lock) {
                            manager.checkFlow(flow, false);
                            flow.phase = app.attribution.FlowPhase.PUBLISHED;
                            manager.resetRuntime();
                        }
                    }
                    // The Boolean is boxed into the Object result.
                    return authorized;
                }
                case 4: {
                    app.attribution.IdentityManager manager = (app.attribution.IdentityManager) this.stateA;
                    app.attribution.IdentityFlow flow = (app.attribution.IdentityFlow) this.stateB;
                    dalberel.DalbeRelManager gate = (dalberel.DalbeRelManager) this.stateC;
                    app.identity.EligibilityPayload eligibility = (app.identity.EligibilityPayload) this.stateD;
                    // Case 4 completes an SLH account authorization after checking the flow is
                    // current and the gate's request has finished.
                    manager.ensureCurrent(flow);
                    if (!manager.telemetry.isRequestComplete(gate)) {
                        app.state.Logger2.logError("IDENTITY_STALE");
                        break;
                    } else {
                        app.attribution.IdentityProvider provider = manager.identityProvider;
                        // The flow must hold a pending scope; without one the error is logged and
                        // null is returned.
                        app.analysis.CodecFactory scope = flow.pendingScope;
                        if (scope == null) {
                            app.state.Logger2.logError("Required value was null.");
                            break;
                        } else {
                            // The gate's fields are read as the settings, the cloud session, the
                            // request session and the tenant that the grant is compared against.
                            app.norvorix.HandoffParser settings = (app.norvorix.HandoffParser) gate.tertiary;
                            app.norvorix.NorvoRixSession cloudSession = (app.norvorix.NorvoRixSession) gate.cache;
                            app.norvorix.NorvoRixSession requestSession = (app.norvorix.NorvoRixSession) gate.directory;
                            app.norvorix.NorvoRixTenant tenant = (app.norvorix.NorvoRixTenant) gate.store;
                            boolean authorized = false;
                            // If the scope is not ready or the payload is not eligible, nothing is
                            // checked and false is returned.
                            if (scope.isReady() && eligibility.isEligible()) {
                                JSONObject grant = eligibility.toJson();
                                String grantIssuer = grant.getString("issuer");
                                long guid = grant.getLong("guid");
                                // The session id comes from a second toJson() call; a missing or
                                // non-string value logs an error and returns null, not false.
                                Object sessionId = eligibility.toJson().opt("session");
                                String issuer = sessionId instanceof String ? (String) sessionId : null;
                                if (issuer == null) {
                                    app.state.Logger2.logError("Required value was null.");
                                    break;
                                } else {
                                    // The request session's business unit wins; the tenant's is
                                    // used only when the session has none.
                                    Long resolvedBizUnit = requestSession.bizUnitId != null ? requestSession.bizUnitId : tenant.bizUnitId;
                                    String scopeMismatch;
                                    // Checks run in a fixed order and the first failing one names
                                    // the mismatch. The issuer is compared with baseUrl minus one
                                    // trailing slash, so a baseUrl ending in "/confc/" matches a
                                    // grant issuer ending in "/confc".
                                    if (!Checks.areEqual(grantIssuer, text.StringUtils.removeSuffix(settings.baseUrl, "/"))) {
                                        scopeMismatch = "issuer";
                                    } else if (guid != cloudSession.guid || guid != requestSession.guid) {
                                        scopeMismatch = "subject";
                                    } else if (!issuer.equals(requestSession.sessionId)) {
                                        scopeMismatch = "session";
                                    } else if (grant.getLong("tenant") != tenant.tenantId) {
                                        scopeMismatch = "tenant";
                                    } else if (grant.getLong("product") != tenant.bizProductType) {
                                        scopeMismatch = "product";
                                    } else if (!Checks.areEqual(grant.getString("enterprise"), tenant.enterpriseSn)) {
                                        scopeMismatch = "enterprise";
                                    } else if (!Checks.areEqual(grant.getString("cluster"), requestSession.cid)) {
                                        scopeMismatch = "cluster";
                                    } else {
                                        long grantBizUnit = grant.getLong("bizUnit");
                                        // A missing resolved business unit counts as an
                                        // account_set mismatch, just like a differing one.
                                        if (resolvedBizUnit == null || grantBizUnit != resolvedBizUnit.longValue()) {
                                            scopeMismatch = "account_set";
                                        } else {
                                            scopeMismatch = null;
                                        }
                                    }
                                    if (scopeMismatch != null) {
                                        // A mismatch is only logged: authorized stays false and
                                        // the flow is not published.
                                        Log.w("OctopusKeyboardAuth", "SLH grant scope mismatch: " + scopeMismatch);
                                    } else {
                                        // Only known issuers map to a tenant host
                                        String hostUrl;
                                        // Issuers outside these two give no host, so authorization
                                        // silently ends with false.
                                        if (grantIssuer.equals("https://cc.vendor.example/confc")) {
                                            hostUrl = "https://op.vendor.example";
                                        } else if (grantIssuer.equals("https://staging.devhost.example/confc")) {
                                            hostUrl = "https://optest.vendor.example";
                                        } else {
                                            hostUrl = null;
                                        }
                                        if (hostUrl != null) {
                                            String cluster = grant.getString("cluster");
                                            // The cluster id goes into the tenant URL, so only plain identifiers pass
                                            Pattern pattern = Pattern.compile("[A-Za-z0-9_-]{1,48}");
                                            // The cluster must be 1 to 48 characters of letters,
                                            // digits, underscore or hyphen; "ab_12-x" passes,
                                            // while "a/b" or an empty string does not.
                                            if (pattern.matcher(cluster).matches()) {
                                                // A linked map keeps the entries in the order
                                                // written here.
                                                LinkedHashMap account = collections.MapUtils.linkedMapOf(
                                                        new base.Pair2("scheme", "slh"),
                                                        new base.Pair2("sessionId", issuer),
                                                        new base.Pair2("issuer", grantIssuer),
                                                        new base.Pair2("guid", String.valueOf(guid)),
                                                        new base.Pair2("enterpriseSn", grant.getString("enterprise")),
                                                        new base.Pair2("accountSetId", String.valueOf(grant.getLong("bizUnit"))),
                                                        new base.Pair2("bizTenantUrl", app.text.StringFormat.join(hostUrl, "/slh/?_cid=", cluster))
                                                );
                                                // When the grant names a different session than the
                                                // cloud session, the cloud session's details are
                                                // added to the account map as well.
                                                if (!cloudSession.sessionId.equals(issuer)) {
                                                    app.attribution.IdentityProvider.putCloudSession(account, settings, cloudSession);
                                                }
                                                // The scope is marked accepted before the remote
                                                // call, so it stays true even if the SDK then
                                                // rejects the call or throws.
                                                scope.accepted = true;
                                                try {
                                                    Map request = collections.MapUtils.mapOf(
                                                            new base.Pair2("epoch", (String) ((auth.Attempt) scope.attempt).epoch),
                                                            new base.Pair2("account", account)
                                                    );
                                                    boolean accepted = Checks.areEqual(provider.remoteConfig.g("completeAccountAuthorization", request), true);
                                                    authorized = accepted;
                                                    if (!accepted) {
                                                        Log.w("OctopusKeyboardAuth", "SLH SDK rejected authorization");
                                                    }
                                                } catch (Exception error) {
                                                    Log.w("OctopusKeyboardAuth", "SLH SDK completion failed");
                                                    // Unlike case 3, a failure here propagates, leaving
                                                    // through the outer catch as the original throwable.
                                                    throw error;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Publishing mirrors case 3: recheck under the lock, set PUBLISHED,
                            // reset the runtime.
                            if (authorized) {
                                synchronized (manager.lock) {
                                    manager.checkFlow(flow, false);
                                    flow.phase = app.attribution.FlowPhase.PUBLISHED;
                                    manager.resetRuntime();
                                }
                            }
                            return authorized;
                        }
                    }
                }
                case 5: {
                    app.attribution.IdentityManager manager = (app.attribution.IdentityManager) this.stateA;
                    app.platform2.PlatformChannelHandler expected2 = (app.platform2.PlatformChannelHandler) this.stateB;
                    String phase2 = (String) this.stateC;
                    auth.Attempt attempt = (auth.Attempt) this.stateD;
                    // Case 5 is a guard: it checks under the lock that handler, phase and attempt
                    // are still current and throws IDENTITY_STALE if not; otherwise it returns the
                    // unit value.
                    synchronized (manager.lock) {
                        if (!app.attribution.IdentityManager.isCurrent(manager, expected2, phase2, attempt)) {
                            throw new IllegalStateException("IDENTITY_STALE");
                        }
                    }
                    return base.UnitValue.INSTANCE;
                }
                case 6: {
                    app.attribution.IdentityManager manager = (app.attribution.IdentityManager) this.stateA;
                    app.identity.SlotKey slot = (app.identity.SlotKey) this.stateB;
                    app.attribution.IdentityBinding binding = (app.attribution.IdentityBinding) this.stateC;
                    app.platform2.PlatformChannelHandler expected3 = (app.platform2.PlatformChannelHandler) this.stateD;
                    app.identity.IdentityManager identityStore = manager.store;
                    // getClass() acts as a null check on the slot key before it is handed to the
                    // store.
                    slot.getClass();
                    // The store runs a MultiTask with id 5 for this slot, and get() blocks this
                    // thread until the account record is ready.
                    Object result = identityStore.submit(new app.capture.MultiTask(5, identityStore, slot)).get();
                    app.identity.AccountRecord identity = (app.identity.AccountRecord) result;
                    // The slots of the new task 7 are filled in exactly the order
                    // buildProvenanceMap reads them; it runs on the main thread, and get() blocks
                    // until the map is returned.
                    return (Map) manager.runOnMain(new CameraPipeTask(manager, binding, expected3, identity, 7)).get();
                }
                case 7:
                    return buildProvenanceMap();
                default: {
                    Object payload = this.stateA;
                    String tenantId = (String) this.stateB;
                    String bizUnitId = (String) this.stateC;
                    String shopId = (String) this.stateD;
                    // Any payload that is not a JSONObject logs "format" and returns null.
                    JSONObject bizTenantList = payload instanceof JSONObject ? (JSONObject) payload : null;
                    if (bizTenantList != null) {
                        JSONArray rows = bizTenantList.getJSONArray("rows");
                        long count = json.JsonValues.toLong(bizTenantList.opt("count"));
                        // The stated count must equal the number of rows, and the total must equal
                        // the count, so a partial page is rejected with a warning and null.
                        if (count != rows.length()) {
                            app.state.Logger2.logWarning("Failed requirement.");
                        } else {
                            long total = json.JsonValues.toLong(bizTenantList.opt("total"));
                            if (total != count) {
                                app.state.Logger2.logWarning("Failed requirement.");
                            } else {
                                ArrayList<String> tenantIds = new ArrayList<>();
                                ranges.IndexRange indices = app.util3.AppUtils.createIntRange(0, rows.length());
                                Iterator iterator = indices.iterator();
                                while (true) {
                                    ranges.IndexIterator cursor = (ranges.IndexIterator) iterator;
                                    if (!cursor.hasMore) {
                                        // True only when the matching tenant ids form exactly the
                                        // set containing tenantId: rows "T1" and "T1" give true
                                        // for "T1", rows "T1" and "T2" give false, and no matching
                                        // rows give false.
                                        return collections.CollectionUtils.toSet(tenantIds).equals(app.camerax.PluginUtils.singleton(tenantId));
                                    }
                                    JSONObject row = rows.getJSONObject(cursor.nextInt());
                                    // Row values are compared as strings, so numeric ids in the
                                    // JSON can match string arguments.
                                    String bizUnitIdText = String.valueOf(json.JsonValues.unwrap(row.opt("bizUnitId")));
                                    String shopIdText = String.valueOf(json.JsonValues.unwrap(row.opt("shopId")));
                                    String bizTenantIdText = String.valueOf(json.JsonValues.unwrap(row.opt("bizTenantId")));
                                    // A row counts only when both its business unit and its shop
                                    // match; other rows add nothing.
                                    if (!Checks.areEqual(bizUnitIdText, bizUnitId) || !Checks.areEqual(shopIdText, shopId)) {
                                        bizTenantIdText = null;
                                    }
                                    if (bizTenantIdText != null) {
                                        tenantIds.add(bizTenantIdText);
                                    }
                                }
                            }
                        }
                    } else {
                        app.state.Logger2.logError("format");
                    }
                    return null;
                }
            }
            // Reached by every break above, so those failure paths return null after logging.
            return null;
        } catch (Throwable throwable) {
            // Every throwable, checked or not, leaves invoke() as the same object without
            // wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, so checked exceptions leave call() unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so it never fails; the declared RuntimeException
        // return only lets callers write throw.
        throw (T) throwable;
    }

    /**
     * Runs on the main thread for case 6 and turns an account record into a provenance map only if
     * the binding still matches the manager.
     */
    private final Object buildProvenanceMap() {
        app.attribution.IdentityManager manager = (app.attribution.IdentityManager) this.stateA;
        app.attribution.IdentityBinding binding = (app.attribution.IdentityBinding) this.stateB;
        app.platform2.PlatformChannelHandler identityCtx = (app.platform2.PlatformChannelHandler) this.stateC;
        app.identity.AccountRecord result = (app.identity.AccountRecord) this.stateD;
        synchronized (manager.lock) {
            // All five must hold: same owner object, same SlotKey object as the binding's
            // credential, equal runtime and control handles, and an account phase other than
            // NOT_OWNER.
            if (manager.owner == binding.owner && ((app.identity.SlotKey) (identityCtx.secondaryState)) == binding.credential && Checks.areEqual(manager.runtimeHandle, binding.storeHandle) && Checks.areEqual(manager.controlHandle, binding.token) && result.phase != app.identity.IdentityPhase2.NOT_OWNER) {
                // The accepted revision is recorded on the manager under the same lock that
                // guarded the checks.
                manager.activeRevision = result.revision;
                return collections.MapUtils.mapOf(
                        new base.Pair2("provenance", result.phase.name()),
                        new base.Pair2("revision", result.revision),
                        new base.Pair2(
                                "resumePolicy",
                                (result.resumePolicy != null ? result.resumePolicy : null) != null ? result.resumePolicy.name() : null),
                        new base.Pair2("association", result.association),
                        new base.Pair2("runtimeHandle", binding.storeHandle),
                        new base.Pair2("controlHandle", binding.token));
            }
            // Any failed check means the binding no longer matches, so the caller gets
            // IDENTITY_STALE instead of a map.
            throw new IllegalStateException("IDENTITY_STALE");
        }
    }
}
