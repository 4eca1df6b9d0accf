/*
 * Completes a tenant switch for a flow held by IdentityManager, chosen by mode. Mode 0 resets the
 * owner's runtime and begins a store operation for the given tenant with the flow's id, phone
 * lease and switch intent. Any other mode takes a flow in the DIRECTORY phase and checks that the
 * requested tenant is a directory candidate still pending on the flow's request. It then calls
 * selectTenant, validates the returned session, publishes a request scope, rewrites the flow's
 * association to the chosen customer tenant and moves the flow to SELECTED.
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

import functions.Action;

import org.json.JSONObject;

import app.identity.IdentityOperation;

import app.norvorix.NorvoRixCandidate;
import app.norvorix.NorvoRixConnection;
import app.norvorix.HandoffParser;
import app.norvorix.CachedItem;
import app.norvorix.NorvoRixException;
import app.norvorix.NorvoRixState;
import app.norvorix.NorvoRixSession;
import app.norvorix.NorvoRixTenant;

import attempts.Attempt;

import tuples.Pair2;

import collections.MapUtils;

public final class TenantSelectTask implements Action {
  /**
   * data holds the IdentityFlow for mode 0 and the flow key String for any other mode.
   */
  public TenantSelectTask(IdentityManager owner, PlatformChannelHandler request, Object data, long tenantId, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.request = request;
    this.data = data;
    this.tenantId = tenantId;
  }

  /**
   * resetRuntime runs under owner.lock after checkFlow and before the store operation begins, and
   * a null operation makes the flow fail as STALE.
   */
  private final Object reloadSession() {
    IdentityManager owner = this.owner;
    PlatformChannelHandler request = this.request;
    IdentityFlow iss = (IdentityFlow) this.data;
    long tenantId = this.tenantId;
    synchronized (owner.lock) {
      owner.checkFlow(iss, true);
      owner.resetRuntime();
    }
    IdentityOperation s = owner.store.beginOperation(owner.credentialOf(request), iss.flowId, iss.phoneLease, tenantId, iss.switchIntent);
    if (s != null) {
      // The flow is checked again after the store call, before the operation is handed back.
      synchronized (owner.lock) {
        owner.checkFlow(iss, true);
      }
      return s;
    }
    IdentityUtils.fail("STALE");
    throw null;
  }

  @Override
  public final Object invoke() {
    try {
      switch (this.mode) {
        case 0: return this.reloadSession();
        default: {
          IdentityManager owner = this.owner;
          PlatformChannelHandler request = this.request;
          String key = (String) this.data;
          long tenantId = this.tenantId;
          Object result = null;
          IdentityFlow iss = owner.getActiveFlow(request, key, FlowPhase.DIRECTORY);
          if (iss.attempt == null) {
            Logger2.logDebug("Required value was null.");
          } else {
            // The requested tenant must appear exactly once among the candidates.
            NorvoRixCandidate it = null;
            boolean noteworthy = false;
            Iterator candidateIterator = ((List) iss.attempt.candidates).iterator();
            while (candidateIterator.hasNext()) {
              Object i = candidateIterator.next();
              NorvoRixCandidate candidate = (NorvoRixCandidate) i;
              if (candidate.tenant.tenantId != tenantId) {
                continue;
              }
              if (!noteworthy) {
                it = (NorvoRixCandidate) i;
                noteworthy = true;
              } else {
                it = null;
                break;
              }
            }
            // Example: no candidate with the id, or two with it, both leave it null and end in
            // INVALID_TENANT.
            if (it == null) {
              IdentityUtils.fail("INVALID_TENANT");
              throw null;
            }
            NorvoRixConnection telemetry = owner.telemetry;
            // The request recorded as pendingHandle by the directory step is reused here. Without
            // it the method logs and returns null.
            RequestState r = iss.pendingHandle;
            if (r == null) {
              Logger2.logDebug("Required value was null.");
            } else {
              Attempt sessionScope = null;
              // Under stateLock the request must be in DIRECTORY, and its Attempt must be the very
              // object the candidate belongs to. The candidate itself, compared by reference, must
              // also be in pendingCandidates; otherwise the result is INVALID_INPUT.
              telemetry.checkValid(r);
              synchronized (telemetry.stateLock) {
                telemetry.verifyState(r, NorvoRixState.DIRECTORY);
                Attempt sc = (Attempt) r.attempt;
                if (sc == null) {
                  throw new NorvoRixException(CachedItem.INVALID_INPUT);
                }
                if (sc == it.session) {
                  ArrayList pending = (ArrayList) sc.pendingCandidates;
                  if (pending == null || !pending.isEmpty()) {
                    int size = pending.size();
                    for (int index = 0; index < size; index++) {
                      if ((NorvoRixCandidate) pending.get(index) == it) {
                        sessionScope = sc;
                        break;
                      }
                    }
                  }
                }
                if (sessionScope == null) {
                  throw new NorvoRixException(CachedItem.INVALID_INPUT);
                }
              }
              Attempt sessionScope1 = sessionScope;
              long productType = it.tenant.bizProductType;
              // Product types 2, 30, 77 and 8 are accepted, the same set offered as
              // availableTenantIds, and any other type ends in UNSUPPORTED_BUSINESS_PRODUCT.
              boolean accepted0 = (productType == 2L || productType == 30L) || productType == 77L || productType == 8L;
              if (accepted0) {
                // The request moves from DIRECTORY to SELECTING before the network call.
                telemetry.transition(r, NorvoRixState.DIRECTORY, NorvoRixState.SELECTING);
                NorvoRixSession rootSession = null;
                NorvoRixSession bizSession = null;
                NorvoRixTenant durableTenant = null;
                DalbeRelManager vRequestScope = null;
                try {
                  Pair2[] pairs0 = new Pair2[2];
                  String str0 = ((NorvoRixSession) sessionScope1.session).sessionId;
                  pairs0[0] = new Pair2("sessionId", str0);
                  String str1 = String.valueOf(it.tenant.tenantId);
                  pairs0[1] = new Pair2("tenantId", str1);
                  JSONObject selectJson = NorvoRixConnection.toJsonObject(telemetry.callApi(r, "ec-confc-ecAuthc-selectTenant", MapUtils.ofPairs(pairs0)));
                  ActionListener sessionParser = new ActionListener(13, selectJson);
                  NorvoRixSession session;
                  try {
                    session = (NorvoRixSession) sessionParser.execute();
                  } catch (Exception e) {
                    if (e instanceof NorvoRixException) {
                      throw e;
                    }
                    throw new NorvoRixException(CachedItem.BAD_RESPONSE);
                  }
                  // The mobile to compare against comes from the Attempt's session, or from the
                  // request's session when that one is null.
                  String fallbackMobile = ((NorvoRixSession) sessionScope1.session).mobile != null ? ((NorvoRixSession) sessionScope1.session).mobile : ((NorvoRixSession) r.session).mobile;
                  // The selected session must keep the user's guid, have saasId 29 and the
                  // requested tenant id, and agree on mobile and enterpriseSn when present. For
                  // product type 77 it must also carry a bizTenantSn.
                  if ((session.guid != ((NorvoRixSession) sessionScope1.session).guid || session.saasId != 29L) || (session.tenantId == null || session.tenantId.longValue() != it.tenant.tenantId) || ((session.mobile != null && fallbackMobile != null && !session.mobile.equals(fallbackMobile)) || ((session.bizTenantSn != null && !session.bizTenantSn.equals(it.tenant.enterpriseSn)) || (it.tenant.bizProductType == 77L && session.bizTenantSn == null)))) {
                    throw new NorvoRixException(CachedItem.BAD_RESPONSE);
                  }
                  telemetry.checkValid(r);
                  // The Attempt's session becomes the root of the scope and the selected session
                  // its tenant session.
                  vRequestScope = new DalbeRelManager(telemetry.requestLock, r, (HandoffParser) r.env, ((NorvoRixSession) sessionScope1.session), session, it.tenant, 7);
                  // The request is marked COMPLETE only if it is still SELECTING, and is then
                  // published as the connection's activeRequest.
                  synchronized (telemetry.stateLock) {
                    telemetry.verifyState(r, NorvoRixState.SELECTING);
                    r.state = NorvoRixState.COMPLETE;
                    telemetry.activeRequest = vRequestScope;
                  }
                  telemetry.checkValid(r);
                  rootSession = (NorvoRixSession) sessionScope1.session;
                  bizSession = session;
                  durableTenant = it.tenant;
                } catch (Exception failure) {
                  // Failures release the request and surface as a NorvoRixException.
                  telemetry.release(r);
                  throw NorvoRixConnection.toNorvoRixException(failure);
                }
                owner.ensureCurrent(iss);
                JSONObject r0 = new JSONObject(iss.association);
                // The association now names the customer with the new root, selected session and
                // tenant, clears shop and no longer requires authentication.
                r0.getJSONObject("customer").put("rootSession", rootSession.toJson()).put("selectedSession", bizSession.toJson()).put("tenant", durableTenant.toJson()).put("shop", (Object) JSONObject.NULL);
                r0.put("activeKind", "customer").put("customerRequiresAuthentication", false);
                String updated = r0.toString();
                updated.getClass();
                SdkHelper.parseLoginResponse(updated);
                // The flow keeps the scope as subscription and the new association as
                // expectedAssociation before moving to SELECTED.
                synchronized (owner.lock) {
                  owner.checkFlow(iss, true);
                  iss.subscription = vRequestScope;
                  iss.expectedAssociation = updated;
                  iss.phase = FlowPhase.SELECTED;
                }
                Map state = owner.flowState(iss);
                Map association = Collections.singletonMap("association", updated);
                association.getClass();
                return MapUtils.merge(state, association);
              }
              throw new NorvoRixException(CachedItem.UNSUPPORTED_BUSINESS_PRODUCT);
            }
          }
          return result;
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

  public final long tenantId;

  public final IdentityManager owner;

  public final Object data;

  public final PlatformChannelHandler request;

  /**
   * A mode of 0 reloads the session through the store, and any other value selects the tenant.
   */
  public final int mode;
}
