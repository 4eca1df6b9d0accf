/*
 * Runs one of four jobs, chosen by the mode each constructor fixes, over three generically named
 * fields. Mode 0 advances an AlbumShareActivity through its cards after a send attempt; mode 1
 * hands a value or null to a jb.l_2 consumer; mode 2 acknowledges an editor write to the native
 * bridge; mode 3 runs or queues an EditorWriteTask. $callSource always holds the constructor's
 * boolean, while the other two fields hold its objects.
 */
package app.dalberel;

import dev.octopus.ime.engine.NativeBridge;
import dev.octopus.ime.dalberel.AlbumShareActivity;

import org.json.JSONArray;

import app.media.MediaHub;
import app.ime.session.EditorWriteTask;
import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;

public final class ShareActionRunnable implements Runnable {
    public final int mode;
    public final Object $dalbeRelActivity;
    public final boolean $callSource;
    public final Object $editorSnapshot;

    public ShareActionRunnable(jb.l_2 callback, boolean skipResult, jb.a_2 resultProvider) {
        this.mode = 1;
        this.$dalbeRelActivity = callback;
        this.$callSource = skipResult;
        this.$editorSnapshot = resultProvider;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AlbumShareActivity activity = (AlbumShareActivity) this.$dalbeRelActivity;
                JSONArray items = (JSONArray) this.$editorSnapshot;
                // Once the activity is no longer active the callback does nothing, so a late
                // result cannot reopen a finished share.
                if (activity.active) {
                    if (!this.$callSource) {
                        activity.finishShare(false, false);
                    } else {
                        // When the pre-increment brings cardIndex to items.length(), for example
                        // from 2 to 3 with three items, the share finishes as sent; otherwise the
                        // next card is sent.
                        int sent = ++activity.cardIndex;
                        activity.anySent = true;
                        if (sent == items.length()) {
                            activity.finishShare(true, false);
                        } else {
                            activity.sendNextCard();
                        }
                    }
                }
                return;
            }
            case 1: {
                jb.l_2 consumer = (jb.l_2) this.$dalbeRelActivity;
                // When $callSource is true the provider is never called and the consumer receives
                // null.
                consumer.a(this.$callSource ? null : ((jb.a_2) this.$editorSnapshot).b());
                return;
            }
            case 2: {
                SessionController controller = (SessionController) this.$dalbeRelActivity;
                EngineSnapshot snapshot = (EngineSnapshot) this.$editorSnapshot;
                long nativeHandle = controller.nativeHandle;
                // A native handle of 0 skips the ack; otherwise the snapshot's generation and
                // revision and the success flag go to the native bridge.
                if (nativeHandle != 0L) {
                    NativeBridge.INSTANCE.editorWriteAck(nativeHandle, snapshot.generation, snapshot.revision, this.$callSource);
                }
                return;
            }
            default: {
                EditorWriteTask task = (EditorWriteTask) this.$dalbeRelActivity;
                SessionController controller = (SessionController) this.$editorSnapshot;
                // runNow true runs the task at once, bypassing the check of the controller's
                // queue.
                if (this.$callSource) {
                    task.b();
                } else {
                    // Run now when no write is active, otherwise queue behind it.
                    MediaHub writeQueue = controller.candidateCache;
                    if (writeQueue.primary == null) {
                        task.b();
                    } else {
                        ((xa.h_2) writeQueue.secondary).addLast(task);
                    }
                }
                return;
            }
        }
    }

    public ShareActionRunnable(AlbumShareActivity activity, boolean sent, JSONArray items) {
        this.mode = 0;
        this.$dalbeRelActivity = activity;
        this.$callSource = sent;
        this.$editorSnapshot = items;
    }

    public ShareActionRunnable(SessionController controller, EngineSnapshot snapshot, boolean success) {
        this.mode = 2;
        this.$dalbeRelActivity = controller;
        this.$editorSnapshot = snapshot;
        this.$callSource = success;
    }

    public ShareActionRunnable(boolean runNow, EditorWriteTask task, SessionController controller) {
        this.mode = 3;
        this.$callSource = runNow;
        this.$dalbeRelActivity = task;
        this.$editorSnapshot = controller;
    }
}
