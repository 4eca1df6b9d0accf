/*
 * Runs one of three identity steps as a single deferred action, picked by the phase that the
 * chosen constructor sets. Phase 0 digests an operation's fields and returns a PendingRequest. It
 * may reuse the request the manager holds, drop it, or create one from a sequence reservation
 * cached on the store. Phase 1 waits up to 60 seconds for a codec, rechecks the stored account
 * revision and resume policy, and then writes the codec, auto-restore and authorization flags into
 * the flow under the flow manager's lock. Phase 2 checks a saved flow against the caller's origin,
 * session, revision and association, then either builds an sspd handoff and prepares authorization
 * on the main thread or confirms a DalbeRel subscription.
 */
package app.identity;

import android.util.Log;

import app.action.Action;
import app.analysis.CodecFactory;
import app.analysis.SessionDecoder;
import app.attribution.ActionButton;
import app.attribution.FlowPhase;
import app.attribution.IdentityFlow;
import app.attribution.IdentityProvider;
import app.attribution.IdentityUtils;
import app.attribution.StateTask;
import app.bridge.CameraPipeTask;
import app.camera2.Utils;
import app.capture.MultiTask;
import codec.DefaultCodecFactory;
import auth.Attempt;
import app.hooks.DefaultStepHooks;
import app.norvorix.NorvoRixConnection;
import app.norvorix.NorvoRixException;
import app.norvorix.CachedItem;
import app.norvorix.HandoffParser;
import app.norvorix.NorvoRixSession;
import app.platform2.PlatformChannelHandler;
import app.plugin.util.SdkHelper;
import app.task.Cancellation;
import app.text.StringFormat;
import app.util.Digests;
import dalberel.DalbeRelManager;
import app.state.Logger2;
import xa.x_2;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The eight public fields are shared slots whose meaning depends on phase. Each constructor fills
 * them in a different arrangement, so b() must cast them back in exactly the arrangement its phase
 * used.
 */
public final class IdentityTask implements app.function.Action {
    public final Object callback;
    public final Object context;
    public final String kind;
    /**
     * In every phase, revision carries a revision number. Phase 0 writes it into the digested
     * JSON, and phases 1 and 2 compare it with a stored revision.
     */
    public final long revision;
    public final int phase;
    public final Object owner;
    public final Object target;
    public final String payload;

    /**
     * Phase 0 constructor. owner holds the manager and target the operation. context holds the
     * save token, which is compared by reference against manager.saveToken. callback holds the
     * consumer that is passed on to any new PendingRequest.
     */
    public IdentityTask(IdentityManager identityManager, String str, IdentityOperation identityOperation, long j, String str2, Object obj, jb.l_2 consumer) {
        this.phase = 0;
        this.owner = identityManager;
        this.kind = str;
        this.target = identityOperation;
        this.revision = j;
        this.payload = str2;
        this.context = obj;
        this.callback = consumer;
    }

    /**
     * Phase 1 constructor. owner is the Attempt whose future supplies the codec, target is the
     * flow manager, context is the flow, and callback is the handler used to look up the account
     * slot. kind is the request kind, such as RESTORE, and payload is the association compared for
     * auto-restore.
     */
    public IdentityTask(Attempt attempt, app.attribution.IdentityManager identityManager, IdentityFlow identityFlow, PlatformChannelHandler platformChannelHandler, long j, String str, String str2) {
        this.phase = 1;
        this.owner = attempt;
        this.target = identityManager;
        this.context = identityFlow;
        this.callback = platformChannelHandler;
        this.revision = j;
        this.kind = str;
        this.payload = str2;
    }

    /**
     * Phase 2 constructor. context holds the session reference and callback the expected
     * association, both as strings. kind is the flow type and payload is the origin, used to look
     * up and check the saved flow.
     */
    public IdentityTask(app.attribution.IdentityManager universalLinkCoordinator, PlatformChannelHandler platformChannelHandler, String str, String str2, String str3, long j, String str4) {
        this.phase = 2;
        this.owner = universalLinkCoordinator;
        this.target = platformChannelHandler;
        this.kind = str;
        this.payload = str2;
        this.context = str3;
        this.revision = j;
        this.callback = str4;
    }

    @Override
    public Object b() {
        try {
            int i = this.phase;
            // i3 starts at 1 and is reused as a flag in phase 0. A currency check clears it when
            // the operation is no longer current or the save token has changed, and nothing sets
            // it back to 1.
            int i3 = 1;
            if (i == 0) {
                IdentityManager manager = (IdentityManager) this.owner;
                String str = this.kind;
                IdentityOperation operation = (IdentityOperation) this.target;
                long j = this.revision;
                String str2 = this.payload;
                Object obj = this.context;
                jb.l_2 consumer = (jb.l_2) this.callback;
                // Manager state is read under manager.lock, but the work that follows runs outside
                // the lock. For that reason the same check is repeated before a new request is
                // stored.
                synchronized (manager.lock) {
                    if (!manager.isCurrent(operation) || manager.saveToken != obj) {
                        i3 = 0;
                    }
                }
                if (i3 != 0) {
                    // The string covers kind, the operation's fields, revision and payload, so its
                    // digest changes when any of them changes. That digest is what ties a cached
                    // reservation or a pending request to this exact request.
                    String str3 = Utils.jsonOf("kind", str).put("transition", operation.storeId).put("phoneLease", operation.label).put("providerEpoch", operation.sequence).put("challenge", operation.opId).put("explicit", operation.durable).put("revision", j).put("payload", str2).toString();
                    String payloadDigest = Digests.digest(str3);
                    PendingRequest pendingRequest = manager.pendingRequest;
                    if (pendingRequest != null) {
                        // An existing pending request is first checked against the store's
                        // acknowledgement state. Ordinal 3 abandons this call, ordinal 4 tries to
                        // reuse or invalidate the request, and any other ordinal falls through to
                        // replacing it.
                        int ordinal = manager.options.checkAcknowledgement((IdentityOperationRef) pendingRequest.callback.primaryState).outcome.ordinal();
                        if (ordinal == 3) {
                            return null;
                        }
                        if (ordinal == 4) {
                            boolean requestCurrent = false;
                            // requestCurrent stays false for a request still marked pending. Such
                            // a request is therefore not returned here and goes on to the
                            // cached-reservation check instead.
                            if (!pendingRequest.pending) {
                                synchronized (manager.lock) {
                                    requestCurrent = manager.isCurrentRequest(pendingRequest);
                                }
                            }
                            if (requestCurrent) {
                                // A current request is reused only for the same operation object
                                // and the same digest. A current request for anything else makes
                                // this call return null rather than replace it.
                                if (pendingRequest.operation != operation || !((IdentityOperationRef) pendingRequest.callback.primaryState).digest.equals(payloadDigest)) {
                                    return null;
                                }
                                return pendingRequest;
                            }
                            IdentityStore options = manager.options;
                            PlatformChannelHandler handle = pendingRequest.callback;
                            IdentityOperationRef expected = (IdentityOperationRef) handle.primaryState;
                            StoredIdentity stored = options.ensureIdentity();
                            // The cached reservation is cleared only when four things hold: it is
                            // this request's own handler, it is still bound to the store's present
                            // states object, the kb.i_2.a check on store ids passes, and its
                            // sequence is above the stored epoch. Otherwise the call returns null
                            // and leaves both the reservation and the request in place.
                            if (options.cachedState != handle || handle.secondaryState != options.states || !kb.i_2.a(expected.storeId, stored.storeId) || expected.sequence <= stored.epoch) {
                                return null;
                            }
                            options.cachedState = null;
                        }
                    }
                    PendingRequest pendingRequest2 = null;
                    // From here on the old pending request is dropped even if no new one is
                    // created below. A null result can therefore leave the manager with no pending
                    // request.
                    manager.pendingRequest = null;
                    // Currency is checked again because the acknowledgement and store checks above
                    // ran outside the lock.
                    synchronized (manager.lock) {
                        if (!manager.isCurrent(operation) || manager.saveToken != obj) {
                            i3 = 0;
                        }
                    }
                    if (i3 != 0) {
                        IdentityStore store = manager.options;
                        StoredIdentity identity2 = store.ensureIdentity();
                        long j2 = identity2.epoch;
                        // An epoch of Long.MAX_VALUE cannot be followed by epoch + 1 without
                        // overflow, so the request is refused and logged instead.
                        if (j2 < Long.MAX_VALUE) {
                            PlatformChannelHandler prepared = store.cachedState;
                            // A reservation whose sequence is above the stored epoch is still
                            // unused, and it is reused only if its digest matches. A different
                            // digest leaves prepared null, so no request is created, and the old
                            // reservation stays cached on the store.
                            if (prepared != null && ((IdentityOperationRef) prepared.primaryState).sequence > j2) {
                                if (!((IdentityOperationRef) prepared.primaryState).digest.equals(payloadDigest)) {
                                    prepared = null;
                                }
                            } else {
                                // With no usable reservation, a new one is made for the next
                                // sequence: stored epoch 7 gives sequence 8. It is tagged with the
                                // store id and the digest and cached on the store, so a retry with
                                // the same payload reuses it.
                                String str5 = identity2.storeId;
                                IdentityOperationRef identityOperationRef = new IdentityOperationRef(j2 + 1L, str5, payloadDigest);
                                Object obj2 = store.states;
                                prepared = new PlatformChannelHandler(4, identityOperationRef, obj2);
                                store.cachedState = prepared;
                            }
                            if (prepared != null) {
                                Object remote = manager.owner;
                                // The new request keeps the reservation, revision, save token,
                                // kind and consumer. It is stored on the manager so that a later
                                // call can reuse or replace it.
                                pendingRequest2 = new PendingRequest(remote, operation, prepared, j, obj, str, consumer);
                                manager.pendingRequest = pendingRequest2;
                            }
                        } else {
                            Logger2.error("IDENTITY_SEQUENCE_EXHAUSTED");
                        }
                    }
                    return pendingRequest2;
                } else {
                    return null;
                }
            } else if (i == 1) {
                Attempt connector = (Attempt) this.owner;
                app.attribution.IdentityManager flowManager = (app.attribution.IdentityManager) this.target;
                IdentityFlow flow = (IdentityFlow) this.context;
                PlatformChannelHandler callback = (PlatformChannelHandler) this.callback;
                long j3 = this.revision;
                String str6 = this.kind;
                String str7 = this.payload;
                // Blocks up to 60 seconds on the attempt's future. A timeout surfaces as
                // TimeoutException through the rethrow at the end of b().
                CodecFactory codec = ((ActionButton) ((CompletableFuture) connector.future).toCompletableFuture().get(60L, TimeUnit.SECONDS)).codec;
                // The flow is rechecked with ensureCurrent after each blocking wait, before the
                // waited-for result is used.
                flowManager.ensureCurrent(flow);
                if (codec.isAvailable()) {
                    IdentityManager store = flowManager.store;
                    SlotKey key = flowManager.credentialOf(callback);
                    // The account record is read through the store's submit call and waited on
                    // with no time limit.
                    AccountRecord current = (AccountRecord) store.submit(new MultiTask(5, store, key)).get();
                    flowManager.ensureCurrent(flow);
                    Long l = current.revision;
                    ResumePolicy resumePolicy = current.resumePolicy;
                    // A missing or different stored revision means the account changed after the
                    // caller read it. The step is logged and returns null.
                    if (l == null || l.longValue() != j3) {
                        Logger2.error("IDENTITY_REVISION_CHANGED");
                    } else if (resumePolicy == ResumePolicy.EXPLICIT_AUTH_REQUIRED && !flow.explicit && SdkHelper.parseLoginResponse(flow.expectedAssociation).isBound()) {
                        HashMap hashMap = app.attribution.IdentityManager.cache;
                        IdentityUtils.fail("EXPLICIT_REQUIRED");
                        throw null;
                    } else {
                        String str9 = current.association;
                        // Auto-restore needs all of the following: kind RESTORE, a committed
                        // record with the AUTO policy, and a stored association that matches the
                        // payload once customerRequiresAuthentication is forced to false. For
                        // example, a stored association that differs from the payload only in that
                        // flag still matches.
                        boolean z = str6.equals("RESTORE") && current.phase == IdentityPhase2.COMMITTED && current.resumePolicy == ResumePolicy.AUTO && str9 != null && IdentityUtils.associationsMatch(str7, new JSONObject(str9).put("customerRequiresAuthentication", false).toString());
                        // The three flow fields are written together under the flow manager's
                        // lock, so readers of the flow state see them as one set.
                        synchronized (flowManager.lock) {
                            flow.codec = codec;
                            flow.autoRestore = z;
                            flow.authorized = flow.explicit || current.resumePolicy != ResumePolicy.EXPLICIT_AUTH_REQUIRED;
                        }
                        return flowManager.flowState(flow);
                    }
                } else {
                    Logger2.error("IDENTITY_STALE");
                }
                return null;
            } else {
                app.attribution.IdentityManager flowManager = (app.attribution.IdentityManager) this.owner;
                PlatformChannelHandler flowId = (PlatformChannelHandler) this.target;
                String type = this.kind;
                String origin = this.payload;
                String sessionRef = (String) this.context;
                long j4 = this.revision;
                String expectedAssociation = (String) this.callback;
                TimeUnit unit = TimeUnit.SECONDS;
                // The flow is looked up by handler and type in the SAVED phase, and it must then
                // carry the same origin and session reference as the caller passed.
                IdentityFlow flow2 = flowManager.getActiveFlow(flowId, type, FlowPhase.SAVED);
                NorvoRixConnection connection = flowManager.telemetry;
                // All three mismatch checks log the same IDENTITY_PHASE code, so the log alone
                // does not show which check failed.
                if (!kb.i_2.a(flow2.origin, origin) || !kb.i_2.a(flow2.sessionRef, sessionRef)) {
                    Logger2.error("IDENTITY_PHASE");
                    return null;
                }
                Long l2 = flow2.revision;
                if (l2 == null || l2.longValue() != j4) {
                    Logger2.error("IDENTITY_PHASE");
                    return null;
                } else if (!IdentityUtils.associationsMatch(expectedAssociation, flow2.expectedAssociation)) {
                    Logger2.error("IDENTITY_PHASE");
                    return null;
                } else {
                    // A StateTask runs on the main thread and is waited on with no time limit
                    // before the association is parsed.
                    flowManager.runOnMain(new StateTask(flowManager, flow2, 0)).get();
                    EligibilityPayload decoded = SdkHelper.parseLoginResponse(flow2.expectedAssociation);
                    DalbeRelManager dalbeRel = flow2.subscription;
                    // Product 8 takes the sspd handoff path. Every other product takes the
                    // DalbeRel subscription path further down.
                    if (decoded.claims().optInt("product") == 8) {
                        // An unauthorized flow returns its state with queryReady false and does no
                        // remote work.
                        if (!flow2.authorized) {
                            return x_2.P(flowManager.flowState(flow2), Collections.singletonMap("queryReady", Boolean.FALSE));
                        }
                        CodecFactory cocoaInit = flow2.codec;
                        if (cocoaInit != null) {
                            IdentityProvider owner = flowManager.identityProvider;
                            String expectedAssociation2 = flow2.expectedAssociation;
                            Cancellation preResolvedSpec = flow2.cancellation;
                            Attempt attempt = (Attempt) cocoaInit.attempt;
                            Action action = null;
                            // Each nested check below leaves action null when it fails, and a null
                            // action ends in a queryReady false result. Only the cluster check and
                            // the shop check log a warning.
                            if (cocoaInit.isAvailable() && decoded.claims().optInt("product") == 8) {
                                JSONObject response = decoded.claims();
                                // getBoolean throws JSONException if requiresAuth is absent, and a
                                // true value skips the handoff entirely.
                                if (!response.getBoolean("requiresAuth")) {
                                    JSONObject jSONObject = new JSONObject(expectedAssociation2).getJSONObject("customer");
                                    JSONObject optJSONObject = jSONObject.optJSONObject("shop");
                                    // customer must contain shop, and then tenant becomes
                                    // mandatory, because getJSONObject throws when it is missing.
                                    if (optJSONObject != null) {
                                        JSONObject optJSONObject2 = jSONObject.getJSONObject("tenant");
                                        Object session = decoded.claims().opt("session");
                                        String selectedSessionId = session instanceof String ? (String) session : null;
                                        // The session claim is used only when it is a String. Any
                                        // other type leaves action null.
                                        if (selectedSessionId != null) {
                                            JSONObject jSONObject2 = jSONObject.getJSONObject("selectedSession");
                                            SessionDecoder sessionDecoder = new SessionDecoder(13, jSONObject2);
                                            Object decodedSession;
                                            try {
                                                decodedSession = sessionDecoder.b();
                                            } catch (Exception e) {
                                                // Any decoding failure that is not already a client error is a bad response
                                                if (e instanceof NorvoRixException) {
                                                    throw (NorvoRixException) e;
                                                }
                                                throw new NorvoRixException(CachedItem.BAD_RESPONSE);
                                            }
                                            // The decoded session must carry the same id as the
                                            // claim and the same guid as the response. A mismatch
                                            // drops the handoff.
                                            NorvoRixSession nativeSession = (NorvoRixSession) decodedSession;
                                            long optLong = response.getLong("guid");
                                            if (selectedSessionId.equals(nativeSession.sessionId) && optLong == nativeSession.guid) {
                                                String enterprise = response.getString("enterprise");
                                                // The enterprise claim must pass the kb.i_2.a check
                                                // against the tenant's enterpriseSn. getString
                                                // throws when either value is missing.
                                                if (kb.i_2.a(enterprise, optJSONObject2.getString("enterpriseSn"))) {
                                                    String issuer = response.getString("issuer");
                                                    String bizTenantUrl;
                                                    // Only two exact issuer values map to a tenant base
                                                    // URL. Any other issuer leaves bizTenantUrl null,
                                                    // and the handoff is dropped without a log line.
                                                    if (issuer.equals("https://cc.vendor-one.example/confc")) {
                                                        bizTenantUrl = "https://op.vendor-one.example";
                                                    } else if (issuer.equals("https://dev.vendor-two.example/confc")) {
                                                        bizTenantUrl = "https://optest.vendor-one.example";
                                                    } else {
                                                        bizTenantUrl = null;
                                                    }
                                                    if (bizTenantUrl != null) {
                                                        Object clusterValue = response.opt("cluster");
                                                        String cluster = clusterValue instanceof String ? (String) clusterValue : null;
                                                        // The cluster must be a String, must not be the
                                                        // literal text null, and must pass the pattern check
                                                        // for 1 to 48 letters, digits, underscores or
                                                        // hyphens. Otherwise routeMissing is logged.
                                                        if (cluster != null && !cluster.equals("null") && Utils.matchesRegex("[A-Za-z0-9_-]{1,48}", cluster)) {
                                                            // bizUnitId, shopId and bizTenantId each come from
                                                            // optNumericString on the shop object. A null from
                                                            // any of them drops the handoff silently.
                                                            String bizUnitId = IdentityProvider.optNumericString("bizUnitId", optJSONObject);
                                                            if (bizUnitId != null) {
                                                                String shopId = IdentityProvider.optNumericString("shopId", optJSONObject);
                                                                if (shopId != null) {
                                                                    String nativeTenantId = IdentityProvider.optNumericString("bizTenantId", optJSONObject);
                                                                    if (nativeTenantId != null) {
                                                                        // callerRef is the account map sent to the remote
                                                                        // prepare call. bizUnitId travels under the key
                                                                        // accountSetId, and the tenant URL is the base
                                                                        // followed by /slh/?_cid= and the cluster.
                                                                        LinkedHashMap callerRef = x_2.N(new wa.d_2[]{
                                                                                new wa.d_2("scheme", "sspd"),
                                                                                new wa.d_2("sessionId", selectedSessionId),
                                                                                new wa.d_2("issuer", issuer),
                                                                                new wa.d_2("guid", String.valueOf(optLong)),
                                                                                new wa.d_2("enterpriseSn", enterprise),
                                                                                new wa.d_2("accountSetId", bizUnitId),
                                                                                new wa.d_2("shopId", shopId),
                                                                                new wa.d_2("nativeTenantId", nativeTenantId),
                                                                                new wa.d_2("bizTenantUrl", StringFormat.concat(bizTenantUrl, "/slh/?_cid=", cluster))});
                                                                        // The stage names the step that failed in the log line below
                                                                        String stage = "shopRecheck";
                                                                        // failure captures any exception from the shop
                                                                        // check, the session attach or the remote call, so
                                                                        // that it is logged with the stage reached instead
                                                                        // of propagating. stage becomes sdkProof only after
                                                                        // putCloudSession returns.
                                                                        Throwable failure = null;
                                                                        Map sdkFields = null;
                                                                        try {
                                                                            HandoffParser grant = DefaultCodecFactory.forIssuer(issuer);
                                                                            // When the shop check returns false, a warning is
                                                                            // logged and sdkFields stays null, so no action is
                                                                            // built. If the codec has meanwhile become
                                                                            // unavailable, the remote call is skipped in the
                                                                            // same way.
                                                                            if (!connection.checkCurrentUserShops(grant, selectedSessionId, bizUnitId, shopId, nativeTenantId, preResolvedSpec)) {
                                                                                Log.w("OctopusKeyboardAuth", "SSPD authorization skipped: shopNotAuthorized");
                                                                            } else if (cocoaInit.isAvailable()) {
                                                                                // The failure path reads the keyboardCloudUc entry
                                                                                // of callerRef after this call, both for the
                                                                                // cloudGrant log field and for the fallback action.
                                                                                IdentityProvider.putCloudSession(callerRef, grant, nativeSession);
                                                                                stage = "sdkProof";
                                                                                Object result = owner.remoteConfig.g("prepareSspdAuthorization", x_2.M(new wa.d_2[]{
                                                                                        new wa.d_2("epoch", (String) attempt.epoch),
                                                                                        new wa.d_2("account", callerRef)}));
                                                                                // A result that is not a Map leaves sdkFields null
                                                                                // and is treated like a refused proof.
                                                                                sdkFields = result instanceof Map ? (Map) result : null;
                                                                            }
                                                                        } catch (Exception e) {
                                                                            failure = e;
                                                                        }
                                                                        if (failure == null) {
                                                                            // The proof is used only when the returned fields
                                                                            // pass the kb.i_2.a checks against the bizUnitId and
                                                                            // shopId sent, and the codec is still available
                                                                            // after the remote call.
                                                                            if (sdkFields != null && cocoaInit.isAvailable() && kb.i_2.a(sdkFields.get("accountSetId"), bizUnitId) && kb.i_2.a(sdkFields.get("shopId"), shopId)) {
                                                                                Object opt = sdkFields.get("authorizationProof");
                                                                                String str11 = opt instanceof String ? (String) opt : null;
                                                                                if (str11 != null) {
                                                                                    // A proof string for which pb.h_2.p0 returns true is
                                                                                    // discarded, and no action is built.
                                                                                    if (pb.h_2.p0(str11)) {
                                                                                        str11 = null;
                                                                                    }
                                                                                    if (str11 != null) {
                                                                                        // queryReady below looks for authorizationProof in
                                                                                        // the action's secondary map, and this is the only
                                                                                        // action built with that key.
                                                                                        action = new Action(10, attempt, Collections.singletonMap("authorizationProof", str11));
                                                                                    }
                                                                                }
                                                                            }
                                                                        } else {
                                                                            String str10;
                                                                            // A NorvoRixException is logged as UC_ plus its
                                                                            // reason name. For other exceptions the message is
                                                                            // kept only if the xa.k_2.f0 check against the
                                                                            // listed codes passes; otherwise UNKNOWN_SDK_FAILURE
                                                                            // is logged.
                                                                            if (failure instanceof NorvoRixException) {
                                                                                CachedItem failureReason = ((NorvoRixException) failure).reason;
                                                                                str10 = Utils.concatPair("UC_", failureReason.name());
                                                                            } else {
                                                                                str10 = failure.getMessage();
                                                                                if (!xa.k_2.f0(xa.i_2.Y(new String[]{"SSPD_AUTH_SESSION_INVALID", "ACCOUNT_SCOPE_CHANGED", "SSPD_AUTH_ENTERPRISE_CHANGED", "SSPD_AUTH_INVALID_RESPONSE", "SSPD_AUTH_UNAVAILABLE", "SSPD_UNAVAILABLE", "ACCOUNT_INVALID"}), str10)) {
                                                                                    str10 = null;
                                                                                }
                                                                                if (str10 == null) {
                                                                                    str10 = "UNKNOWN_SDK_FAILURE";
                                                                                }
                                                                            }
                                                                            String taskName = xa.k_2.p0((Iterable) xa.i_2.U(4, failure.getStackTrace()), "/", null, null, new DefaultStepHooks(25), 30);
                                                                            String failureClass = failure.getClass().getSimpleName();
                                                                            // cloudGrant records whether callerRef held a
                                                                            // keyboardCloudUc entry when the failure happened.
                                                                            boolean containsKey = callerRef.containsKey("keyboardCloudUc");
                                                                            StringBuilder sb = Utils.newBuilder5("SSPD exchange failed: ", str10, " stage=", stage, " failure=");
                                                                            Utils.appendAll(sb, failureClass, " origin=", taskName, " cloudGrant=");
                                                                            Log.w("OctopusKeyboardAuth", sb.append(containsKey).toString());
                                                                            // The fallback applies only to an
                                                                            // SSPD_AUTH_UNAVAILABLE failure in the sdkProof
                                                                            // stage, with the codec still available and a
                                                                            // keyboardCloudUc entry present. It builds an action
                                                                            // carrying issuer, guid and that entry instead of a
                                                                            // proof, so queryReady ends up false even if
                                                                            // preparation succeeds.
                                                                            if (str10.equals("SSPD_AUTH_UNAVAILABLE") && stage.equals("sdkProof") && cocoaInit.isAvailable()) {
                                                                                Object compat = callerRef.get("keyboardCloudUc");
                                                                                if (compat != null) {
                                                                                    Map sdkFields2 = x_2.M(new wa.d_2[]{
                                                                                            new wa.d_2("issuer", issuer),
                                                                                            new wa.d_2("guid", String.valueOf(optLong)),
                                                                                            new wa.d_2("keyboardCloudUc", compat)});
                                                                                    action = new Action(10, attempt, sdkFields2);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            Log.w("OctopusKeyboardAuth", "SSPD authorization skipped: routeMissing");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // With no action, whatever the reason, the flow state is returned with
                            // queryReady false.
                            if (action == null) {
                                return x_2.P(flowManager.flowState(flow2), Collections.singletonMap("queryReady", Boolean.FALSE));
                            }
                            // Preparation runs on the main thread with a 60-second limit. A
                            // timeout surfaces as TimeoutException.
                            Boolean prepared2 = (Boolean) flowManager.runOnMain(new CameraPipeTask(flowManager, flow2, cocoaInit, action, 3)).get(60L, unit);
                            Map state = flowManager.flowState(flow2);
                            // queryReady is true only when preparation returned true and the
                            // action carried a proof. For example, a fallback action that prepared
                            // successfully still reports ACK with queryReady false.
                            boolean ready = prepared2.booleanValue() && ((Map) action.secondary).containsKey("authorizationProof");
                            return x_2.P(state, x_2.M(new wa.d_2[]{new wa.d_2("outcome", "ACK"), new wa.d_2("queryReady", Boolean.valueOf(ready))}));
                        }
                        // Reached when the flow is authorized but holds no codec.
                        Logger2.error("Required value was null.");
                        return null;
                    } else if (!decoded.isBound() || dalbeRel == null) {
                        return x_2.P(flowManager.flowState(flow2), Collections.singletonMap("queryReady", Boolean.FALSE));
                    } else if (!connection.isRequestComplete(dalbeRel)) {
                        Logger2.error("IDENTITY_STALE");
                        return null;
                    } else {
                        // Subscription preparation also runs on the main thread with a 60-second
                        // limit.
                        Boolean prepared3 = (Boolean) flowManager.runOnMain(new CameraPipeTask(flowManager, flow2, dalbeRel, decoded, 4)).get(60L, unit);
                        // getClass() throws NullPointerException if the task returned null, so a
                        // null result fails here rather than being read as false.
                        prepared3.getClass();
                        if (!prepared3.booleanValue()) {
                            Logger2.error("IDENTITY_STALE");
                            return null;
                        }
                        // Success on this path always reports ACK with queryReady true, unlike the
                        // product 8 path, where readiness depends on a proof.
                        return x_2.P(flowManager.flowState(flow2), x_2.M(new wa.d_2[]{new wa.d_2("outcome", "ACK"), new wa.d_2("queryReady", Boolean.TRUE)}));
                    }
                }
            }
        } catch (Throwable t) {
            // Rethrown unwrapped, so callers see TimeoutException, JSONException or
            // NorvoRixException directly.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is and the declared
        // RuntimeException is never returned. Callers write throw sneakyThrow(t) only so that the
        // compiler accepts the statement.
        throw (T) thrown;
    }
}
