/*
 * Runs one of two deferred jobs, chosen by the mode its constructor sets. Mode 0 removes text
 * before the caret for an input-method edit session. Before each edit it re-checks that the
 * session is still current, and it releases the service's buffer lock on exit. Any other mode runs
 * a lookup and turns success, or any throwable, into one result object. That result goes to the
 * lookup's thread policy together with the remaining callbacks. The fields are untyped because
 * each mode stores different kinds of objects in them.
 */
package app.ime.input;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import app.analysis.CodecFactory;
import app.editor.InputEventKeys;
import app.dalberel.ShareSubmitTask;
import app.ime.session.CodeUnitsBefore;
import app.ime.session.NoopSession;
import app.ime.session.SessionHandle;
import app.lookup.LookupResult;
import app.lookup.LookupSession;
import app.octopus.AccountException;
import app.task.ResumableTask;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Pair;
import kotlin.Result;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import java.io.Serializable;

public final class ConnectionRunnable implements Runnable {
    /**
     * 0 selects the delete path and any other value selects the lookup path; the two constructors
     * set only 0 or 1.
     */
    public final int mode;
    public final Object request;
    public final long requestId;
    public final Object payload;
    /**
     * Holds the InputConnection in mode 0 and the lookup parameters in mode 1; run casts every
     * field back according to mode.
     */
    public final Object connection;
    public final Object firstCallback;
    public final Serializable secondCallback;
    public final Serializable thirdCallback;

    // Applies a session's delete handling while the edit session is still current.
    public ConnectionRunnable(
            SessionHandle session,
            OctopusInputMethodService service,
            long requestId,
            InputConnection connection,
            InputEventKeys callback,
            Pair selection,
            Long editorInfo) {
        this.mode = 0;
        this.request = session;
        this.payload = service;
        this.requestId = requestId;
        this.connection = connection;
        this.firstCallback = callback;
        this.secondCallback = selection;
        this.thirdCallback = editorInfo;
    }

    /**
     * Builds a lookup job; the long is stored as requestId and checked against the lookup's
     * current scope when the job runs.
     */
    public ConnectionRunnable(
            LookupSession request,
            long session,
            String query,
            JSONObject token,
            Function1 forward,
            Function1 forwardError,
            Function1 done) {
        this.mode = 1;
        this.request = request;
        this.requestId = session;
        this.payload = query;
        this.connection = token;
        // The three callbacks must be Lambda instances, or construction throws ClassCastException.
        this.firstCallback = (Lambda) forward;
        this.secondCallback = (Lambda) forwardError;
        this.thirdCallback = (Lambda) done;
    }

    @Override
    public final void run() {
        try {
            int mode = this.mode;
            Serializable thirdCallback = this.thirdCallback;
            Serializable secondCallback = this.secondCallback;
            Object firstCallback = this.firstCallback;
            Object connectionRaw = this.connection;
            Object payloadRaw = this.payload;
            Object requestRaw = this.request;
            switch (mode) {
                case 0: {
                    SessionHandle handle = (SessionHandle) requestRaw;
                    OctopusInputMethodService service = (OctopusInputMethodService) payloadRaw;
                    long requestId = this.requestId;
                    InputConnection inputConnection = (InputConnection) connectionRaw;
                    InputEventKeys input = (InputEventKeys) firstCallback;
                    Pair selection = (Pair) secondCallback;
                    Long editorInfo = (Long) thirdCallback;
                    int i = OctopusInputMethodService.INITIAL_MODE_FLAG;
                    CodecFactory codec = service.bufferLock;
                    // getClass throws NullPointerException for a null input before the try below
                    // is entered, so that failure escapes through the outer catch.
                    input.getClass();
                    // The finally releases the lock for input on every exit, including each early
                    // return, and RuntimeExceptions thrown inside are swallowed.
                    try {
                        if (handle == null || !OctopusInputMethodService.isSessionCurrent(requestId, inputConnection, service, editorInfo, selection, input)) {
                            return;
                        }
                        // A NoopSession commits an empty string instead of deleting; the flag is
                        // true when the tracker's commit returned false.
                        if (handle.equals(NoopSession.INSTANCE)) {
                            service.emptyCommitRejected = !service.composingTracker.commitText(requestId, "", 1, new ShareSubmitTask(requestId, inputConnection, service, editorInfo, selection, input), new Channel(service, requestId, input, inputConnection, selection, editorInfo, 0));
                            return;
                        }
                        if (!(handle instanceof CodeUnitsBefore)) {
                            return;
                        }
                        // Zero deletes nothing, and null skips the tracker and goes straight to
                        // the fallback; for example, 3 asks the tracker to delete three code units
                        // and falls back only if it returns false.
                        Integer codeUnits = ((CodeUnitsBefore) handle).codeUnits;
                        if (codeUnits == null || codeUnits.intValue() != 0) {
                            if (codeUnits == null || !service.composingTracker.deleteBeforeCaret(requestId, codeUnits.intValue(), new AlbumFactoryProvider(service, 6), new Channel(service, requestId, input, inputConnection, selection, editorInfo, 1))) {
                                // Fall back to deleting one code point, then to a DEL key press.
                                if (!OctopusInputMethodService.isSessionCurrent(requestId, inputConnection, service, editorInfo, selection, input) || inputConnection.deleteSurroundingTextInCodePoints(1, 0)) {
                                    return;
                                }
                                // Reached only when the code-point delete returned false; the
                                // session is checked again before each separate edit.
                                if (!OctopusInputMethodService.isSessionCurrent(requestId, inputConnection, service, editorInfo, selection, input)) {
                                    return;
                                }
                                codec.getClass();
                                // The key event is sent only if acquire succeeds for this input.
                                if (codec.acquire(input)) {
                                    if (!OctopusInputMethodService.isSessionCurrent(requestId, inputConnection, service, editorInfo, selection, input)) {
                                        return;
                                    }
                                    try {
                                        // Action 0 is key down and 67 is the DEL key code; the
                                        // finally sends the matching key up even if the down call
                                        // throws.
                                        inputConnection.sendKeyEvent(new KeyEvent(0, 67));
                                        return;
                                    } finally {
                                        inputConnection.sendKeyEvent(new KeyEvent(1, 67));
                                    }
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (RuntimeException ignored) {
                    } finally {
                        codec.release(input);
                    }
                    return;
                }
                default: {
                    LookupSession lookup = (LookupSession) requestRaw;
                    long requestId = this.requestId;
                    String keyword = (String) payloadRaw;
                    JSONObject params = (JSONObject) connectionRaw;
                    Lambda firstLambda = (Lambda) firstCallback;
                    Lambda secondLambda = (Lambda) secondCallback;
                    Lambda thirdLambda = (Lambda) thirdCallback;
                    Object result;
                    try {
                        // A stale scope becomes an AccountException that the catch below stores as
                        // the result, so it reaches consumers the same way backend errors do.
                        if (!lookup.isCurrent(requestId)) {
                            throw new AccountException("LOOKUP_SCOPE_CHANGED");
                        }
                        LookupResult data = lookup.backend.openSession(keyword, params, requestId, lookup.lruCache);
                        // The response must contain a "data" object; otherwise getJSONObject
                        // throws, and that error becomes the result.
                        JSONObject jsonObject = data.json.getJSONObject("data");
                        Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
                        // The forward callback maps the data object, and its return value is
                        // paired with the full lookup result.
                        Object value = ((Function1) firstLambda).invoke(jsonObject);
                        result = new wa.Pair(data, value);
                    } catch (Throwable th2) {
                        result = new wa.e_2(th2);
                    }
                    Function1 consumer = lookup.threadPolicy;
                    Serializable obj = (Serializable) result;
                    // Both outcomes go through threadPolicy as a ResumableTask carrying the
                    // lookup, the request id, the result and the other two callbacks; run itself
                    // returns nothing.
                    consumer.invoke(new ResumableTask(lookup, requestId, obj, (jb.l_2) secondLambda, (jb.l_2) thirdLambda));
                    return;
                }
            }
        } catch (Throwable th) {
            // Anything escaping a mode, such as a null input before the inner try, propagates
            // unchanged through rethrow.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable be thrown without a throws clause; the
        // method never returns, and its return type only lets callers write throw.
        throw (T) thrown;
    }
}
