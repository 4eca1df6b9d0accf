package app.norvorix;

import app.bridge.CameraPipeTask;

import app.compat.IndexedCall;

import app.function.Action;

import app.request.Attempt;

import app.plugin.util.SdkHelper;

import app.request.RequestState;

import app.task.Cancellation;

import app.util.DetailRequest;

import dalberel.DalbeRelManager;

import syncresult.PhraseResult;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks at most one current request, and starting a new one retires the old. stateLock guards
 * closed, currentRequest and activeRequest. requestLock is stamped into each RequestState as its
 * token, so states from another connection fail verifyActive.
 */
public final class NorvoRixConnection implements AutoCloseable {

    public final Object stateLock = new Object();
    public final Object requestLock = new Object();
    public boolean closed;
    public RequestState currentRequest;
    public DalbeRelManager activeRequest;
    public final HttpPoster worker = new HttpPoster();

    public boolean isRequestComplete(DalbeRelManager activeRequest) {
        Objects.requireNonNull(activeRequest);
        // A manager whose primary is not this connection's requestLock belongs elsewhere.
        if (!(activeRequest.primary == requestLock))
            return false;
        try {
            // This runs the request's action and may retire the request. A stale or failed request
            // reads as false.
            checkValid((RequestState) activeRequest.secondary);
            synchronized (stateLock) {
                return activeRequest == this.activeRequest
                        && ((RequestState) activeRequest.secondary).state
                        == NorvoRixState.COMPLETE;
            }
        } catch (NorvoRixException e) {
            return false;
        }
    }

    @Override
    public void close() {
        RequestState old;
        // The closed flag makes close idempotent.
        synchronized (stateLock) {
            if (closed) return;
            closed = true;
            activeRequest = null;
            old = currentRequest;
            if (old != null) old.state = NorvoRixState.RETIRED;
            currentRequest = null;
        }
        // Cancellation runs outside stateLock, so cancel callbacks never run while the lock is
        // held.
        Cancellation cancellation = old != null ? old.cancellation : null;
        if (cancellation != null) cancellation.cancelAll();
    }

    public static JSONObject toJsonObject(Object o) throws NorvoRixException {
        JSONObject v = o instanceof JSONObject j ? j : null;
        // Any reply that is not a JSON object maps to BAD_RESPONSE.
        if (v == null) throw new NorvoRixException(CachedItem.BAD_RESPONSE);
        return v;
    }

    public NorvoRixSession fetchSession(RequestState state, String sessionId) {
        try {
            JSONObject data = toJsonObject(callApi(state, "ec-confc-ecAuthc-fetchSession",
                    Collections.singletonMap("sessionId", sessionId)));
            IndexedCall call = new IndexedCall(13, data);
            Object o;
            try {
                // Failures other than NorvoRixException become BAD_RESPONSE.
                o = call.compute();
            } catch (NorvoRixException e) {
                throw e;
            } catch (Exception e) {
                throw new NorvoRixException(CachedItem.BAD_RESPONSE);
            }
            return (NorvoRixSession) o;
        } catch (Exception e) {
            // Checked exceptions reach callers unwrapped even though none is declared.
            throw sneakyThrow(e);
        }
    }

    /**
     * Any exception that is not a NorvoRixException becomes UNAVAILABLE.
     */
    public static NorvoRixException toNorvoRixException(Exception e) {
        NorvoRixException v = e instanceof NorvoRixException ve ? ve : null;
        if (v == null) v = new NorvoRixException(CachedItem.UNAVAILABLE);
        return v;
    }

    /**
     * Reads shared fields without locking, so callers hold stateLock, as checkValid and transition
     * do.
     */
    public void verifyActive(RequestState state) throws NorvoRixException {
        if (closed || currentRequest != state || state.token != requestLock
                || state.state == NorvoRixState.RETIRED)
            throw new NorvoRixException(CachedItem.STALE);
    }

    public void verifyState(RequestState state, NorvoRixState expected)
            throws NorvoRixException {
        verifyActive(state);
        if (state.state != expected)
            throw new NorvoRixException(CachedItem.STALE);
    }

    public void retire(RequestState state) {
        Objects.requireNonNull(state);
        Cancellation cancellation;
        synchronized (stateLock) {
            // This only retires this connection's current request, so a repeat call does nothing.
            if (currentRequest != state || state.token != requestLock) return;
            state.state = NorvoRixState.RETIRED;
            currentRequest = null;
            activeRequest = null;
            cancellation = state.cancellation;
        }
        cancellation.cancelAll();
    }

    /**
     * Unlike retire, this cancels the state's work even when the state is no longer current.
     */
    public void release(RequestState requestState) {
        synchronized (stateLock) {
            if (currentRequest == requestState) {
                Objects.requireNonNull(requestState);
                requestState.state = NorvoRixState.RETIRED;
                currentRequest = null;
                activeRequest = null;
            }
        }
        requestState.cancellation.cancelAll();
    }

    /**
     * No RequestState is involved, so only the cancellation is checked, before and after the post.
     * A null evaluation result fails on unboxing.
     */
    public boolean checkCurrentUserShops(HandoffParser handoff, String sessionId, String snRef,
                                         String hashId, String nonce, Cancellation cancellation)
            throws UnsupportedEncodingException, JSONException, NorvoRixException {
        Objects.requireNonNull(cancellation);
        cancellation.throwIfCancelled();
        Attempt request = DetailRequest.build(
                handoff,
                "ec-confc-ecSaasStaff-findCurrentUserShops",
                Collections.singletonMap("sessionId", sessionId));
        PhraseResult response = worker.postRequest(request, cancellation);
        cancellation.throwIfCancelled();
        Object result = SdkHelper.parseApiResponse(response.statusCode, new String(response.body(), java.nio.charset.StandardCharsets.UTF_8));
        return (Boolean) new CameraPipeTask(result, nonce, snRef, hashId, 8).call();
    }

    public Object callApi(RequestState state, String interfaceName,
                          Map params)
            throws UnsupportedEncodingException, JSONException, NorvoRixException {
        // Checking before and after the post means a reply for a retired or replaced request is
        // discarded as STALE.
        checkValid(state);
        Attempt request = DetailRequest.build(
                (HandoffParser) state.handoff,
                interfaceName,
                params);
        PhraseResult response = worker.postRequest(request, state.cancellation);
        checkValid(state);
        return SdkHelper.parseApiResponse(response.statusCode, new String(response.body(), java.nio.charset.StandardCharsets.UTF_8));
    }

    // Runs the request's action between two state checks; retires the request if it does not hold.
    public void checkValid(RequestState state) throws NorvoRixException {
        boolean v = false;
        synchronized (stateLock) {
            // The lock is held only for the check, never while the action runs.
            verifyActive(state);
        }
        try {
            v = (boolean) state.action.invoke();
        } catch (Exception e) {
            v = false;
        }
        synchronized (stateLock) {
            verifyActive(state);
        }

        // The request is retired only when both checks pass but the action returned false or
        // threw.
        if (!v) {
            retire(state);
            throw new NorvoRixException(CachedItem.STALE);
        }
    }

    /**
     * Acts as a compare-and-set under stateLock: the update throws STALE unless the state equals
     * expected.
     */
    public void transition(RequestState state, NorvoRixState expected, NorvoRixState next)
            throws NorvoRixException {
        checkValid(state);
        synchronized (stateLock) {
            verifyState(state, expected);
            state.state = next;
        }
    }

    public RequestState beginRequest(HandoffParser handoff, NorvoRixSession session, Action action)
            throws NorvoRixException {
        RequestState result;
        RequestState old;
        result = new RequestState(handoff, session, requestLock, action);
        synchronized (stateLock) {
            if (closed) throw new NorvoRixException(CachedItem.STALE);
            old = currentRequest;
            // The old request is marked retired under the lock, and its work is cancelled after
            // the lock is released.
            if (old != null) old.state = NorvoRixState.RETIRED;
            currentRequest = result;
            activeRequest = null;
        }
        Cancellation cancellation = old != null ? old.cancellation : null;
        if (cancellation != null) cancellation.cancelAll();
        // The new request must pass its own action check, or it is retired and this method throws.
        checkValid(result);
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
