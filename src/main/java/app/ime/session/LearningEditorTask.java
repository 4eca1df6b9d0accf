/*
 * Deferred task whose b() runs one of two jobs chosen by kind. Kind 0 resets the session and
 * commits a clear-all through its LearningLock, returning TRUE. Any other kind reads
 * LearningSettings from the session's configStore.
 */
package app.ime.session;

import app.http.ActionLambda;
import app.state.Logger2;
import learning.LearningLock;
import learning.LearningSettings;
import learning.LearningStorage;

public final class LearningEditorTask extends kb.j_2 implements jb.a_2 {
    public final SessionController session;
    public final int kind;

    public LearningEditorTask(SessionController session, int kind) {
        super(0);
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                SessionController sessionController = this.session;
                // Refuses while generation is non-zero: it reports LEARNING_EDITOR_ACTIVE and
                // returns null instead of TRUE.
                if (sessionController.generation.get() != 0) {
                    Logger2.report("LEARNING_EDITOR_ACTIVE");
                    return null;
                }
                sessionController.resetSession(true);
                try {
                    // A lock is acquired only if the session holds none. The check after it turns
                    // a null from acquireLock into IllegalArgumentException.
                    if (sessionController.dictionaryStore == null) {
                        sessionController.dictionaryStore = sessionController.dataStore.acquireLock();
                    }
                    LearningLock learningLock = sessionController.dictionaryStore;
                    if (learningLock == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    learningLock.commitClearAll();
                } finally {
                    // Runs even when commitClearAll throws, so the lock is always closed and the
                    // session's field is left null after this task.
                    LearningLock learningLock = sessionController.dictionaryStore;
                    if (learningLock != null) {
                        learningLock.close();
                    }
                    sessionController.dictionaryStore = null;
                }
                return Boolean.TRUE;
            default:
                LearningStorage learningStorage = this.session.configStore;
                // getClass() throws NullPointerException if configStore is null.
                learningStorage.getClass();
                // The read goes through an ActionLambda of kind 11 bound to the same storage, and
                // its result is cast to LearningSettings.
                return (LearningSettings) learningStorage.read(new ActionLambda(11, learningStorage));
        }
    }
}
