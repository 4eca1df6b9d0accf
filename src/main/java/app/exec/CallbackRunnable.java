package app.exec;

import app.bridge3.DispatchRunnable;
import app.ime.session.SessionController;
import learning.LearningSettingsResultHandler;

/**
 * Runs one learning task on the engine's executor and hands its outcome to the settings page on
 * the main thread: the result with no error, or no result with the error code (an UPPER_SNAKE
 * message of the failure, else LEARNING_STORAGE_UNAVAILABLE).
 */
public final class CallbackRunnable implements Runnable {
    public final jb.a_2 task;
    public final SessionController controller;
    public final LearningSettingsResultHandler handler;

    public CallbackRunnable(jb.a_2 task, SessionController controller, LearningSettingsResultHandler handler) {
        this.task = task;
        this.controller = controller;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Object result;
        String error;
        try {
            result = task.b();
            error = null;
        } catch (Exception e) {
            String message = e.getMessage();
            result = null;
            error = message != null && message.matches("[A-Z_]+") ? message : "LEARNING_STORAGE_UNAVAILABLE";
        }
        controller.mainHandler.post(error == null ? new DispatchRunnable(result, handler) : new DispatchRunnable(handler, error));
    }
}
