/*
 * Runs one step of an identity-selection flow held by an IdentityManager, chosen by mode. Mode 0
 * arms a flow whose pending scope is ready. Mode 1 checks the session and tenant stored in the
 * flow's association against the server and marks the flow SELECTED. Any other mode refreshes the
 * root login and lists the accessible tenants as a DIRECTORY step. Modes other than 0 open a
 * request on the owner's NorvoRixConnection, store it as the flow's pending handle under
 * owner.lock and move it from NEW to LOADING; if a later step fails, the request is released and
 * the error is rethrown as a NorvoRixException. Flow fields are written only under owner.lock
 * after checkFlow, while request state is written under the connection's stateLock after
 * verifyState with LOADING.
 */
package app.attribution;

import app.analysis.ActionListener;

import app.platform2.PlatformChannelHandler;

import app.request.RequestState;

import dalberel.DalbeRelManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.state.Logger2;

import app.plugin.util.SdkHelper;

import codec.DefaultCodecFactory;

import functions.Action;

import org.json.JSONObject;

import app.norvorix.NorvoRixCandidate;
import app.norvorix.NorvoRixConnection;
import app.norvorix.HandoffParser;
import app.norvorix.CachedItem;
import app.norvorix.NorvoRixException;
import app.norvorix.NorvoRixState;
import app.norvorix.NorvoRixSession;
import app.norvorix.NorvoRixTenant;

import attempts.Attempt;

import tenants.TenantListResult;

import parsing.ResponseParseAction;

import tuples.Pair2;

import collections.ArrayUtils;
import collections.CollectionUtils2;
import collections.MapUtils;

import checks.ValueChecks;

import text.StringUtils;

/**
 * An Action whose fields are all set in the constructor; invoke() reads them to find the flow and
 * pick the step.
 */
public final class IdentitySelectTask implements Action {
  public IdentitySelectTask(IdentityManager owner, PlatformChannelHandler request, String key, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.request = request;
    this.key = key;
  }

  /**
   * Returns null when the flow may not be resolved or when the association's stored tenant does
   * not match the one chosen; otherwise returns flowState merged with the rewritten association.
   */
  private final Object resolveIdentity() {
    try {
      IdentityManager owner = this.owner;
      NorvoRixConnection telemetry = owner.telemetry;
      IdentityFlow flow = owner.getActiveFlow(request, key, FlowPhase.SOURCE);
      // Goes on only if switchIntent or published is true and the stored association parses as a
      // valid login response. For example, switchIntent=false and published=true with a valid
      // association goes on.
      if ((!flow.switchIntent && !flow.published) || !SdkHelper.parseLoginResponse(flow.association).isValid()) {
        Logger2.logDebug("IDENTITY_SCOPE");
      } else {
        JSONObject r = new JSONObject(flow.association);
        JSONObject customer = r.getJSONObject("customer");
        DefaultCodecFactory factory = HandoffParser.defaultFactory;
        String baseUrl = customer.getString("userCenterBaseUrl");
        // These getClass() calls work as null checks: each throws NullPointerException on a null
        // reference before it is used.
        baseUrl.getClass();
        factory.getClass();
        // The environment comes from the customer's base URL; later it decides whether the
        // production-only root lookup runs.
        HandoffParser env = DefaultCodecFactory.environmentOf(baseUrl);
        JSONObject selectedSession = customer.getJSONObject("selectedSession");
        selectedSession.getClass();
        // Parser kind 13 turns a session JSON object into a NorvoRixSession. As in each parse
        // below, a NorvoRixException passes through unchanged and any other failure becomes
        // BAD_RESPONSE.
        ActionListener selectedParser = new ActionListener(13, selectedSession);
        NorvoRixSession s1;
        try {
          s1 = (NorvoRixSession) selectedParser.execute();
        } catch (Exception e) {
          if (e instanceof NorvoRixException) {
            throw e;
          }
          throw new NorvoRixException(CachedItem.BAD_RESPONSE);
        }
        JSONObject rootSession = customer.getJSONObject("rootSession");
        rootSession.getClass();
        ActionListener rootParser = new ActionListener(13, rootSession);
        NorvoRixSession s2;
        try {
          s2 = (NorvoRixSession) rootParser.execute();
        } catch (Exception e) {
          if (e instanceof NorvoRixException) {
            throw e;
          }
          throw new NorvoRixException(CachedItem.BAD_RESPONSE);
        }
        // The request is opened with the selected session and StateTask kind 3. If a step fails
        // before the LOADING transition succeeds, the request is released before the error is
        // rethrown.
        RequestState request = telemetry.beginRequest(env, s1, new StateTask(owner, flow, 3));
        try {
          synchronized (owner.lock) {
            // The check and the write of pendingHandle run in one hold of owner.lock, so no other
            // holder of that lock can run between them.
            owner.checkFlow(flow, true);
            flow.pendingHandle = request;
          }
          telemetry.transition(request, NorvoRixState.NEW, NorvoRixState.LOADING);
        } catch (Exception setupFailure) {
          telemetry.release(request);
          throw setupFailure;
        }
        NorvoRixSession targetSession;
        NorvoRixTenant durableTenant2;
        DalbeRelManager vRequestScope;
        try {
          NorvoRixSession existingSession = (NorvoRixSession) request.session;
          // The server's copy of the request's session is fetched by id. It must match that
          // session in id and guid and in a tenant id that is non-null on both sides. Mobile may
          // be missing on either side but must be equal when both are present.
          NorvoRixSession rawSession = telemetry.fetchSession(request, existingSession.sessionId);
          if ((rawSession.sessionId.equals(existingSession.sessionId) && rawSession.guid == existingSession.guid) && rawSession.tenantId != null && existingSession.tenantId != null && rawSession.tenantId.longValue() == existingSession.tenantId.longValue() && (existingSession.mobile == null || rawSession.mobile == null || existingSession.mobile.equals(rawSession.mobile))) {
            Map tenants = Collections.singletonMap("sessionId", rawSession.sessionId);
            tenants.getClass();
            // Lists the tenants the fetched session can access, keyed by its session id.
            Object tenantResponse = telemetry.callApi(request, "ec-confc-ecUserTenant-findAccessibleTenantsBySaas", tenants);
            ResponseParseAction tenantParser = new ResponseParseAction(1, tenantResponse);
            TenantListResult inventory;
            try {
              inventory = (TenantListResult) tenantParser.execute();
            } catch (Exception e) {
              if (e instanceof NorvoRixException) {
                throw e;
              }
              throw new NorvoRixException(CachedItem.BAD_RESPONSE);
            }
            // The session's tenant must appear exactly once as an enabled tenant of product type 2 or 30.
            NorvoRixTenant durableTenant = null;
            boolean selected = false;
            Iterator iterator = ((Iterable) inventory.tenants).iterator();
            while (iterator.hasNext()) {
              NorvoRixTenant candidate = (NorvoRixTenant) iterator.next();
              Long sessionTenantId = rawSession.tenantId;
              if (sessionTenantId == null || candidate.tenantId != sessionTenantId.longValue() || !(candidate.bizProductType == 2L || candidate.bizProductType == 30L) || !candidate.enabled) {
                continue;
              }
              // The first match is kept. A second match clears the choice and stops the loop, so
              // two matches end as null, the same as zero matches.
              if (!selected) {
                durableTenant = candidate;
                selected = true;
              } else {
                durableTenant = null;
                break;
              }
            }
            durableTenant2 = durableTenant;
            if (durableTenant2 == null) {
              // When no single tenant is found, the step throws FORBIDDEN, which differs from the
              // BAD_RESPONSE used for malformed or mismatching data.
              throw new NorvoRixException(CachedItem.FORBIDDEN);
            }
            // When the session carries a tenant serial, it must equal the chosen tenant's
            // enterpriseSn.
            if (rawSession.bizTenantSn != null && !rawSession.bizTenantSn.equals(durableTenant2.enterpriseSn)) {
              throw new NorvoRixException(CachedItem.BAD_RESPONSE);
            }
            // The unit to keep is the existing session's bizUnitId, or the tenant's if that is
            // null. For example, an existing bizUnitId of null and a tenant bizUnitId of 5 give 5.
            Long targetUnitId = existingSession.bizUnitId != null ? existingSession.bizUnitId : durableTenant2.bizUnitId;
            targetSession = rawSession;
            // selectTenant is called only when the fetched cid differs from the existing one, or
            // when the fetched effective unit (its own bizUnitId, else the tenant's) differs from
            // targetUnitId. For example, a fetched bizUnitId of 7 against a target of 5 triggers a
            // select; otherwise the fetched session is used as it is.
            if (!ValueChecks.areEqual(rawSession.cid, existingSession.cid) || !ValueChecks.areEqual(rawSession.bizUnitId != null ? rawSession.bizUnitId : durableTenant2.bizUnitId, targetUnitId)) {
              Pair2[] selectArgs = new Pair2[2];
              String str0 = rawSession.sessionId;
              selectArgs[0] = new Pair2("sessionId", str0);
              // The tenant id is sent as a decimal string.
              selectArgs[1] = new Pair2("tenantId", String.valueOf(durableTenant2.tenantId));
              JSONObject selectJson = NorvoRixConnection.toJsonObject(telemetry.callApi(request, "ec-confc-ecAuthc-selectTenant", MapUtils.ofPairs(selectArgs)));
              ActionListener selectParser = new ActionListener(13, selectJson);
              try {
                targetSession = (NorvoRixSession) selectParser.execute();
              } catch (Exception e) {
                if (e instanceof NorvoRixException) {
                  throw e;
                }
                throw new NorvoRixException(CachedItem.BAD_RESPONSE);
              }
            }
            // Whichever session was chosen must keep the existing guid and carry the chosen tenant
            // id. It must agree on mobile and serial when both are present, resolve to
            // targetUnitId, and have a non-empty cid.
            if (targetSession.guid != existingSession.guid || targetSession.tenantId == null || targetSession.tenantId.longValue() != durableTenant2.tenantId || (targetSession.mobile != null && existingSession.mobile != null && !targetSession.mobile.equals(existingSession.mobile)) || (targetSession.bizTenantSn != null && !targetSession.bizTenantSn.equals(durableTenant2.enterpriseSn)) || !ValueChecks.areEqual(targetSession.bizUnitId != null ? targetSession.bizUnitId : durableTenant2.bizUnitId, targetUnitId) || targetSession.cid == null || StringUtils.isEmpty(targetSession.cid)) {
              throw new NorvoRixException(CachedItem.BAD_RESPONSE);
            }
            // In production, prefer a tenant-less root session of the same user when the server still knows it.
            NorvoRixSession canonicalRoot = null;
            if (request.env == HandoffParser.PRODUCTION && s2.tenantId == null && s2.guid == targetSession.guid && !s2.sessionId.equals(targetSession.sessionId)) {
              try {
                NorvoRixSession s3 = telemetry.fetchSession(request, s2.sessionId);
                // The stored root is taken only if the server returns the same id, the target's
                // guid and still no tenant; any other answer leaves canonicalRoot null.
                boolean proceed4 = (s3.sessionId.equals(s2.sessionId) && s3.guid == targetSession.guid) && s3.tenantId == null;
                if (proceed4) {
                  canonicalRoot = s3;
                }
              } catch (Exception lookupFailure) {
                // A NorvoRixException from the lookup is absorbed and the target session stays the
                // root. checkValid still runs, so a request that became invalid meanwhile fails.
                // Other exceptions propagate.
                if (!(lookupFailure instanceof NorvoRixException)) {
                  throw lookupFailure;
                }
                telemetry.checkValid(request);
              }
            }
            NorvoRixSession scopeRoot = canonicalRoot != null ? canonicalRoot : targetSession;
            new Attempt(scopeRoot, inventory);
            // Built from the request lock, the request, its environment, the root and target
            // sessions and the tenant. The same object becomes the connection's activeRequest and,
            // on success, the flow's subscription.
            vRequestScope = new DalbeRelManager(telemetry.requestLock, request, (HandoffParser) request.env, scopeRoot, targetSession, durableTenant2, 7);
            synchronized (telemetry.stateLock) {
              // verifyState with LOADING and the write of COMPLETE and activeRequest happen in one
              // hold of stateLock.
              telemetry.verifyState(request, NorvoRixState.LOADING);
              request.state = NorvoRixState.COMPLETE;
              telemetry.activeRequest = vRequestScope;
            }
            telemetry.checkValid(request);
          } else {
            throw new NorvoRixException(CachedItem.BAD_RESPONSE);
          }
        } catch (Exception failure) {
          telemetry.release(request);
          throw NorvoRixConnection.toNorvoRixException(failure);
        }
        // The association's stored tenant must have the chosen tenant's enterpriseSn and product
        // type. Only then are selectedSession and tenant replaced in place inside r, whose text
        // becomes the new association. A mismatch logs and returns null.
        JSONObject tenantJson = customer.getJSONObject("tenant");
        if (durableTenant2.enterpriseSn.equals(tenantJson.getString("enterpriseSn")) && durableTenant2.bizProductType == tenantJson.getLong("bizProductType")) {
          customer.put("selectedSession", targetSession.toJson()).put("tenant", durableTenant2.toJson());
          String updated0 = r.toString();
          updated0.getClass();
          // The rewritten association must still parse as valid before the flow records the scope,
          // the expected association and the SELECTED phase.
          if (SdkHelper.parseLoginResponse(updated0).isValid()) {
            synchronized (owner.lock) {
              owner.checkFlow(flow, true);
              flow.subscription = vRequestScope;
              flow.expectedAssociation = updated0;
              flow.phase = FlowPhase.SELECTED;
            }
            Map state = owner.flowState(flow);
            Map association = Collections.singletonMap("association", updated0);
            association.getClass();
            // The result is flowState with an added association entry that holds the updated JSON
            // text.
            return MapUtils.merge(state, association);
          }
          Logger2.logDebug("IDENTITY_SCOPE");
        } else {
          Logger2.logDebug("IDENTITY_SCOPE");
        }
      }
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final Object invoke() {
    try {
      switch (this.mode) {
        case 0: {
          IdentityManager owner = this.owner;
          PlatformChannelHandler request = this.request;
          String key = this.key;
          Map result = null;
          // No phase is required here; instead the allowed phases SELECTED, SOURCE and ARMED are
          // checked below.
          IdentityFlow flow = owner.getActiveFlow(request, key, null);
          // Arming needs an allowed phase, a non-null pendingScope and a ready pendingScope. Each
          // failed check logs its own tag and leaves result null.
          if (!ArrayUtils.toList(new FlowPhase[] { FlowPhase.SELECTED, FlowPhase.SOURCE, FlowPhase.ARMED }).contains(flow.phase)) {
            Logger2.logDebug("IDENTITY_PHASE");
          } else if (flow.pendingScope == null) {
            Logger2.logDebug("Required value was null.");
          } else if (!flow.pendingScope.isReady()) {
            Logger2.logDebug("IDENTITY_STALE");
          } else {
            synchronized (owner.lock) {
              owner.checkFlow(flow, true);
              flow.phase = FlowPhase.ARMED;
              // Each arming issues a fresh phaseToken, even when the flow was already ARMED.
              flow.phaseToken = IdentityUtils.randomToken();
            }
            result = owner.flowState(flow);
          }
          return result;
        }
        case 1: return this.resolveIdentity();
        // Any mode other than 0 or 1 runs the directory step from the stored rootSession.
        default: {
          IdentityManager owner = this.owner;
          PlatformChannelHandler request = this.request;
          String key = this.key;
          IdentityFlow flow = owner.getActiveFlow(request, key, FlowPhase.SOURCE);
          JSONObject r = new JSONObject(flow.association);
          JSONObject customer = r.getJSONObject("customer");
          DefaultCodecFactory factory = HandoffParser.defaultFactory;
          String baseUrl = customer.getString("userCenterBaseUrl");
          baseUrl.getClass();
          factory.getClass();
          HandoffParser env = DefaultCodecFactory.environmentOf(baseUrl);
          JSONObject rootSession = customer.getJSONObject("rootSession");
          rootSession.getClass();
          ActionListener rootParser = new ActionListener(13, rootSession);
          NorvoRixSession rootSession2;
          try {
            rootSession2 = (NorvoRixSession) rootParser.execute();
          } catch (Exception e) {
            if (e instanceof NorvoRixException) {
              throw e;
            }
            throw new NorvoRixException(CachedItem.BAD_RESPONSE);
          }
          NorvoRixConnection telemetry = owner.telemetry;
          // Here the request is opened with the root session and StateTask kind 4.
          RequestState ucRequest = telemetry.beginRequest(env, rootSession2, new StateTask(owner, flow, 4));
          try {
            synchronized (owner.lock) {
              owner.checkFlow(flow, true);
              flow.pendingHandle = ucRequest;
            }
            telemetry.transition(ucRequest, NorvoRixState.NEW, NorvoRixState.LOADING);
          } catch (Exception setupFailure) {
            telemetry.release(ucRequest);
            throw setupFailure;
          }
          NorvoRixSession refreshed = null;
          Attempt directorySession;
          try {
            // refreshLogin is called with the id of the session bound to the request.
            Map refreshPayload = Collections.singletonMap("sessionId", ((NorvoRixSession) ucRequest.session).sessionId);
            refreshPayload.getClass();
            JSONObject loginJson = NorvoRixConnection.toJsonObject(telemetry.callApi(ucRequest, "ec-confc-ecAuthc-refreshLogin", refreshPayload));
            ActionListener loginParser = new ActionListener(13, loginJson);
            NorvoRixSession norvoRixSession;
            try {
              norvoRixSession = (NorvoRixSession) loginParser.execute();
            } catch (Exception e) {
              if (e instanceof NorvoRixException) {
                throw e;
              }
              throw new NorvoRixException(CachedItem.BAD_RESPONSE);
            }
            NorvoRixSession current = (NorvoRixSession) ucRequest.session;
            // The refreshed session must keep the same guid and saasId. Mobile follows the same
            // rule as above: it may be missing on either side but must be equal when both are
            // present.
            boolean proceed = (norvoRixSession.guid == current.guid && norvoRixSession.saasId == current.saasId) && (norvoRixSession.mobile == null || current.mobile == null || norvoRixSession.mobile.equals(current.mobile));
            if (!proceed) {
              throw new NorvoRixException(CachedItem.BAD_RESPONSE);
            }
            refreshed = norvoRixSession;
            // checkValid is run after the refresh and again after the tenant listing, before the
            // results are stored.
            telemetry.checkValid(ucRequest);
            Map payload0 = Collections.singletonMap("sessionId", refreshed.sessionId);
            payload0.getClass();
            Object tenantResponse = telemetry.callApi(ucRequest, "ec-confc-ecUserTenant-findAccessibleTenantsBySaas", payload0);
            ResponseParseAction tenantParser = new ResponseParseAction(1, tenantResponse);
            TenantListResult inventory;
            try {
              inventory = (TenantListResult) tenantParser.execute();
            } catch (Exception e) {
              if (e instanceof NorvoRixException) {
                throw e;
              }
              throw new NorvoRixException(CachedItem.BAD_RESPONSE);
            }
            directorySession = new Attempt(refreshed, inventory);
            telemetry.checkValid(ucRequest);
            // Under stateLock the request must still be LOADING. It then carries the directory
            // attempt and moves to DIRECTORY instead of COMPLETE.
            synchronized (telemetry.stateLock) {
              telemetry.verifyState(ucRequest, NorvoRixState.LOADING);
              ucRequest.attempt = directorySession;
              ucRequest.state = NorvoRixState.DIRECTORY;
            }
          } catch (Exception failure) {
            telemetry.release(ucRequest);
            throw NorvoRixConnection.toNorvoRixException(failure);
          }
          // The flow is updated after the try block, so a failure from here on does not release
          // the request.
          owner.ensureCurrent(flow);
          synchronized (owner.lock) {
            owner.checkFlow(flow, true);
            flow.attempt = directorySession;
            flow.phase = FlowPhase.DIRECTORY;
          }
          Map state0 = owner.flowState(flow);
          // rootSession is the refreshed session serialized to JSON text, not the one stored in
          // the association.
          Pair2 rootPair = new Pair2("rootSession", refreshed.toJson().toString());
          List candidates = (List) directorySession.candidates;
          // tenants holds every candidate's tenant as JSON text, in candidate order.
          ArrayList tenantJsons = new ArrayList(CollectionUtils2.withCapacity(candidates, 10));
          for (Object item : candidates) {
            NorvoRixCandidate it = (NorvoRixCandidate) item;
            tenantJsons.add(it.tenant.toJson().toString());
          }
          Pair2 tenantsPair = new Pair2("tenants", tenantJsons);
          ArrayList acceptedCandidates = new ArrayList();
          for (Object item : candidates) {
            long productType = ((NorvoRixCandidate) item).tenant.bizProductType;
            // availableTenantIds is narrower and keeps only product types 2, 30, 77 and 8. For
            // example, candidates of types 2, 5 and 8 give three tenants but two ids.
            boolean accepted0 = (productType == 2L || productType == 30L) || productType == 77L || productType == 8L;
            if (accepted0) {
              acceptedCandidates.add(item);
            }
          }
          ArrayList availableTenantIds = new ArrayList(CollectionUtils2.withCapacity(acceptedCandidates, 10));
          int size = acceptedCandidates.size();
          for (int index = 0; index < size; index++) {
            NorvoRixCandidate it2 = (NorvoRixCandidate) acceptedCandidates.get(index);
            availableTenantIds.add(Long.valueOf(it2.tenant.tenantId));
          }
          // The rootSession, tenants and availableTenantIds entries are merged into flowState.
          Map result0 = MapUtils.ofPairs(new Pair2[] { rootPair, tenantsPair, new Pair2("availableTenantIds", availableTenantIds) });
          return MapUtils.merge(state0, result0);
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Passed with key to getActiveFlow to find the flow that each mode works on.
   */
  public final PlatformChannelHandler request;

  public final String key;

  public final IdentityManager owner;

  /**
   * Chooses the step invoke() runs: 0 arms, 1 resolves, and any other value lists the directory.
   */
  public final int mode;
}
