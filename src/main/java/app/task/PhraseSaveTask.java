/*
 * Bundles several unrelated deferred actions behind one Function0, and kind chooses which one
 * runs. Kinds 0, 1 and 3 to 6 answer whether some input or UI state is still current for the given
 * token. Kind 2 saves a user phrase list, and any other kind reports a phrase selection to the
 * candidate bar's listener. target and argument are cast to whatever type the chosen branch
 * expects, so the creator must pair each kind with matching objects. Any throwable from a branch,
 * including checked I/O errors from the save, leaves invoke unchanged through rethrow.
 */
package app.task;

import android.view.KeyEvent;
import android.view.View;

import app.bridge.StreamUtils;
import app.customer.CommerceView;
import app.ime.input.ConfigurationResume;
import app.ime.input.EnglishWordTicket;
import app.ime.input.ImeScope;
import app.octopus.CustomerNavigationSelection;
import app.keyboard.CandidateBar;
import app.keyboard.InputEventListener;
import app.keyboard.LegendButton;
import app.phrases2.PhraseStore;
import app.phrases2.UserPhrase;
import app.phrases2.UserPhrases;
import app.state.Logger2;
import dev.octopus.ime.service.OctopusInputMethodService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class PhraseSaveTask extends kb.j_2 implements Function0, app.functions.Callback0 {
    /**
     * Selects the branch in invoke. The meaning of token follows it: it is compared with a session
     * version, request id, phrase revision, input session id, resume serial or layout stamp, or it
     * is passed on as-is in the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final long token;

    public PhraseSaveTask(int kind, long token, KeyEvent.Callback target, Object argument) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                // The dispatcher runs only after the session is alive and its version equals
                // token, because && short-circuits; its result is unboxed to boolean.
                case 0: {
                    SnapshotGuard session = (SnapshotGuard) this.target;
                    return session.isAlive() && session.version == this.token
                            && (Boolean) ((ActionDispatcher) this.argument).invoke();
                }
                case 1: {
                    CommerceView view = (CommerceView) this.target;
                    return CommerceView.isCurrentRequest(view, this.token)
                            && Intrinsics.areEqual(view.store.getSelection(), (CustomerNavigationSelection) this.argument);
                }
                // Compare-and-save: the write goes ahead only when token equals the stored
                // revision. For example, token 5 against revision 5 writes revision 6, while token
                // 4 reports PHRASE_CONFLICT and returns null.
                case 2: {
                    PhraseStore store = (PhraseStore) this.target;
                    UserPhrases current = PhraseStore.readPhrases(store);
                    File directory = store.directory;
                    long revision = current.revision;
                    if (this.token == revision) {
                        List list = xa.k_2.C0((ArrayList) this.argument);
                        PhraseStore.validate(list);
                        // Saving a list that has not changed returns the current snapshot, with no
                        // write and no revision bump.
                        if (list.equals(current.items)) {
                            return current;
                        }
                        // At Long.MAX_VALUE the revision cannot grow, so the save is refused as an
                        // overflow rather than letting the revision wrap to a negative number.
                        if (revision < Long.MAX_VALUE) {
                            long next = revision + 1L;
                            current = new UserPhrases(next, list);
                            // The file records formatVersion 1, the new revision, and each phrase
                            // as an id/text pair in list order.
                            JSONObject object = new JSONObject().put("formatVersion", 1).put("revision", next);
                            JSONArray array = new JSONArray();
                            for (UserPhrase phrase : (List<UserPhrase>) list) {
                                array.put(new JSONObject().put("id", phrase.id).put("text", phrase.text));
                            }
                            JSONObject document = object.put("items", array);
                            // Write to a temporary file, then swap it in while keeping a backup of the old one.
                            File file = new File(directory, "phrases.json");
                            File newFile = new File(directory, "phrases.json.new");
                            File backupFile = new File(directory, "phrases.json.bak");
                            FileOutputStream stream = new FileOutputStream(newFile);
                            try {
                                String text = document.toString();
                                byte[] bytes = text.getBytes(Charsets.UTF_8);
                                stream.write(bytes);
                                // sync pushes the bytes to storage before any rename, so the
                                // rename below does not publish data that is still held only in
                                // buffers.
                                stream.getFD().sync();
                            } catch (Throwable error) {
                                try {
                                    throw error;
                                } finally {
                                    StreamUtils.closeFinally(stream, error);
                                }
                            }
                            stream.close();
                            // The old file moves to the backup name first. If that rename fails,
                            // nothing else is touched and storage is reported unavailable.
                            if (file.exists() && !file.renameTo(backupFile)) {
                                Logger2.report("PHRASE_STORAGE_UNAVAILABLE");
                            } else if (!newFile.renameTo(file)) {
                                if (backupFile.exists() && !backupFile.renameTo(file)) {
                                    Logger2.report("PHRASE_STORAGE_UNAVAILABLE");
                                } else {
                                    Logger2.report("PHRASE_STORAGE_UNAVAILABLE");
                                }
                            } else {
                                // Success returns the new snapshot only once the backup is gone. A
                                // backup that cannot be deleted is reported, and the call returns
                                // null even though the new file is already in place.
                                if (!backupFile.exists() || backupFile.delete()) {
                                    return current;
                                }
                                Logger2.report("PHRASE_STORAGE_UNAVAILABLE");
                            }
                        } else {
                            Logger2.report("PHRASE_REVISION_OVERFLOW");
                        }
                    } else {
                        Logger2.report("PHRASE_CONFLICT");
                    }
                    return null;
                }
                case 3: {
                    ImeScope scope = (ImeScope) this.argument;
                    OctopusInputMethodService service = (OctopusInputMethodService) this.target;
                    // The checks stop at the first false, so the scope lookups run only for an
                    // active input whose session id equals token.
                    return service.inputActive && service.sessionId == this.token && service.hasPendingListener(scope)
                            && service.hasRegistration(scope);
                }
                case 4: {
                    OctopusInputMethodService service = (OctopusInputMethodService) this.target;
                    // The ticket's connection must be the very same object as the current input
                    // connection, because == compares references; an equal but separate connection
                    // fails.
                    return service.inputActive && service.isComposingEnabled && this.token == service.sessionId
                            && ((EnglishWordTicket) this.argument).connection == service.getCurrentInputConnection();
                }
                case 5: {
                    OctopusInputMethodService service = (OctopusInputMethodService) this.target;
                    ConfigurationResume pending = service.pendingResume;
                    ConfigurationResume resume = (ConfigurationResume) this.argument;
                    // pending == resume likewise requires the identical resume object, so once a
                    // newer resume is pending this older task reports false.
                    return pending == resume && resume.adoptedSerial == this.token && service.canResume(resume);
                }
                case 6: {
                    View view = (LegendButton) this.target;
                    boolean visible;
                    if (view.isAttachedToWindow() && view.isShown() && view.isEnabled()) {
                        CandidateBar bar = (CandidateBar) this.argument;
                        long sessionId = bar.layoutTimestamp;
                        // The key counts only while it is on the board shown (the stamp
                        // InputClickListener checks for 空格) and the bar shows an editor session
                        // (the engine's state, or English words).
                        if (this.token == sessionId && (bar.anchor > 0L || bar.sessionId > 0L)) {
                            visible = true;
                        } else {
                            visible = false;
                        }
                    } else {
                        visible = false;
                    }
                    return visible;
                }
                default: {
                    // Every kind other than 0 to 6 lands here: it forwards token and the phrase's
                    // id to the listener and returns Unit, since a Function0 must return
                    // something.
                    InputEventListener listener = ((CandidateBar) this.target).listener;
                    String id = ((UserPhrase) this.argument).id;
                    listener.onPhraseSelected(this.token, id);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the same four fields as the first constructor, but in a different argument order, and
     * target may be any object here.
     */
    public PhraseSaveTask(Object target, long token, Object argument, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.token = token;
        this.argument = argument;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
