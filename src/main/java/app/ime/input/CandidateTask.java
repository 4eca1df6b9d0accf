/*
 * Takes the service's buffer lock to run an import against the input connection, then posts the
 * outcome to the service's main handler. The locked call receives the callback, an ActionLambda
 * built with the connection, and an ImportAction carrying deviceTakesPriority, and its result is
 * read as a SessionHandle. A ConnectionRunnable built with the same request id, connection,
 * callback, selection and editor info applies that handle later. Because it carries those values,
 * it can recheck that the edit session is still the same one before touching the editor.
 */
package app.ime.input;

import android.view.inputmethod.InputConnection;

import app.editor.InputEventKeys;
import app.http.ActionLambda;
import app.ime.session.SessionHandle;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Pair;
import kotlin.Result;

public final class CandidateTask implements Runnable {
    public final OctopusInputMethodService service;
    public final InputEventKeys callback;
    public final InputConnection connection;
    public final boolean deviceTakesPriority;
    public final long requestId;
    public final Pair selection;
    public final Long editorInfo;

    public CandidateTask(
            OctopusInputMethodService service,
            InputEventKeys callback,
            InputConnection connection,
            boolean deviceTakesPriority,
            long requestId,
            Pair selection,
            Long editorInfo) {
        this.service = service;
        this.callback = callback;
        this.connection = connection;
        this.deviceTakesPriority = deviceTakesPriority;
        this.requestId = requestId;
        this.selection = selection;
        this.editorInfo = editorInfo;
    }

    @Override
    public final void run() {
        OctopusInputMethodService service = this.service;
        InputConnection inputConnection = this.connection;
        boolean deviceTakesPriority = this.deviceTakesPriority;
        int i = OctopusInputMethodService.INITIAL_MODE_FLAG;
        InputEventKeys inputEventKeys = this.callback;
        // getClass() here only dereferences the callback, so a null callback fails with
        // NullPointerException before the lock is taken.
        inputEventKeys.getClass();
        Object failure;
        try {
            failure =
                    service.bufferLock.execute(
                            inputEventKeys,
                            new ActionLambda(13, inputConnection),
                            new ImportAction(deviceTakesPriority, inputConnection));
        } catch (Throwable th) {
            // Any throwable from the locked call becomes a Result.Failure, which the next check
            // turns into a null handle. ConnectionRunnable returns early for a null handle, so a
            // failed import edits nothing.
            failure = new Result.Failure(th);
        }
        if (failure instanceof Result.Failure) {
            failure = null;
        }
        final SessionHandle handle = (SessionHandle) failure;
        service.mainHandler.post(
                new ConnectionRunnable(
                        handle,
                        service,
                        this.requestId,
                        inputConnection,
                        inputEventKeys,
                        this.selection,
                        this.editorInfo));
    }
}
