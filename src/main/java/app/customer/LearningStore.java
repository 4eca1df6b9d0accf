/*
 * Runs one of three jobs chosen by kind when b() is called: starting the receipt documents loader
 * for a SaleDocumentsView, or changing the stored learning enabled flag. The flag change has two
 * layers: the default kind checks that no editor is active, holds the dictionary lock and asks the
 * config storage to run a kind-1 instance under its file lock; kind 1 then does a revision-checked
 * rewrite of learning.json. Any exception leaves b() unchecked through sneakyThrow.
 */
package app.customer;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import learning.LearningLock;
import learning.LearningSettings;
import learning.LearningStorage;
import app.cards.CardState;
import app.state.Logger2;
import app.ime.session.SessionController;

import org.json.JSONObject;

public final class LearningStore extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    /**
     * For the settings jobs this is the revision the caller expects to be current, not the new
     * one.
     */
    public final long value;

    public LearningStore(SaleDocumentsView saleDocumentsView, boolean flag, long value) {
        super(0);
        this.kind = 0;
        this.target = saleDocumentsView;
        this.flag = flag;
        this.value = value;
    }

    /**
     * The argument order differs from the first constructor: value precedes flag here.
     */
    public LearningStore(Object obj, long value, boolean flag, int kind) {
        super(0);
        this.kind = kind;
        this.target = obj;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final Object b() {
        try {
            switch (this.kind) {
                case 0:
                    SaleDocumentsView saleDocumentsView = (SaleDocumentsView) this.target;
                    CardState loader = saleDocumentsView.dataLoader;
                    Context context = saleDocumentsView.getContext();
                    // Hands the loader the view's context, a validity callback carrying value, and
                    // the flag, and returns whatever the loader returns.
                    return loader.start(context, "documents.receipt", new ValidityCheckCallback(saleDocumentsView, this.value, 8), this.flag, new CategoryActionHandler(saleDocumentsView, 3));
                case 1:
                    LearningStorage learningStorage = (LearningStorage) this.target;
                    LearningSettings readSettings = LearningStorage.readSettings(learningStorage);
                    File directory = learningStorage.directory;
                    // Compare-and-set on revision: stored revision 4 with caller value 4 and a
                    // different flag writes revision 5, while caller value 3 logs
                    // LEARNING_CONFLICT and returns null.
                    if (this.value == readSettings.revision) {
                        // When the stored flag already matches, the current settings come back
                        // unchanged and no revision is spent.
                        if (readSettings.enabled != this.flag) {
                            // Stops at Long.MAX_VALUE so the increment cannot wrap to a negative
                            // revision.
                            if (readSettings.revision < Long.MAX_VALUE) {
                                long nextRevision = readSettings.revision + 1;
                                LearningSettings learningSettings = new LearningSettings(nextRevision, this.flag);
                                String json = new JSONObject().put("formatVersion", 1).put("enabled", this.flag).put("revision", nextRevision).toString();
                                byte[] bytes = json.getBytes(pb.a_2.a);
                                File settingsFile = new File(directory, "learning.json");
                                File tempFile = new File(directory, "learning.json.new");
                                File backupFile = new File(directory, "learning.json.bak");
                                // The new content goes to learning.json.new and is synced to disk
                                // before any rename, so learning.json is untouched until the data
                                // is durable.
                                try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                                    fileOutputStream.write(bytes);
                                    fileOutputStream.getFD().sync();
                                }
                                // The old file is moved to learning.json.bak so it can be restored
                                // if the final rename fails; if that move fails, nothing is
                                // replaced.
                                if (settingsFile.exists() && !settingsFile.renameTo(backupFile)) {
                                    Logger2.warn("LEARNING_STORAGE_UNAVAILABLE");
                                } else if (!tempFile.renameTo(settingsFile)) {
                                    // Try to put the previous file back before reporting
                                    if (backupFile.exists() && !backupFile.renameTo(settingsFile)) {
                                        Logger2.warn("LEARNING_STORAGE_UNAVAILABLE");
                                    } else {
                                        Logger2.warn("LEARNING_STORAGE_UNAVAILABLE");
                                    }
                                } else {
                                    // Success is reported only once the backup is gone; a failed
                                    // delete logs and returns null although learning.json already
                                    // holds the new settings.
                                    if (!backupFile.exists() || backupFile.delete()) {
                                        return learningSettings;
                                    }
                                    Logger2.warn("LEARNING_STORAGE_UNAVAILABLE");
                                }
                                return null;
                            }
                            Logger2.warn("LEARNING_REVISION_OVERFLOW");
                        } else {
                            return readSettings;
                        }
                    } else {
                        Logger2.warn("LEARNING_CONFLICT");
                    }
                    return null;
                default:
                    SessionController sessionController = (SessionController) this.target;
                    LearningSettings result;
                    // The change is refused while generation is nonzero, logged as
                    // LEARNING_EDITOR_ACTIVE.
                    if (sessionController.generation.get() == 0) {
                        sessionController.resetSession(true);
                        try {
                            if (sessionController.dictionaryStore == null) {
                                sessionController.dictionaryStore = sessionController.dataStore.acquireLock();
                            }
                            LearningStorage storage = sessionController.configStore;
                            // Reuses kind 1 with the same expected revision and flag so the
                            // rewrite happens while the storage's file lock is held.
                            result = (LearningSettings) storage.withFileLock(new LearningStore(storage, this.value, this.flag, 1));
                        } finally {
                            LearningLock lock = sessionController.dictionaryStore;
                            if (lock != null) {
                                lock.close();
                            }
                            sessionController.dictionaryStore = null;
                        }
                    } else {
                        Logger2.warn("LEARNING_EDITOR_ACTIVE");
                        result = null;
                    }
                    return result;
            }
        } catch (Throwable throwable) {
            // Failures that throw, such as an IOException from the stream, reach the caller as
            // exceptions rather than a null result.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
