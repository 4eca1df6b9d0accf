package comparison;

import android.view.inputmethod.InputConnection;

import app.ime.input.ImeScope;
import app.ime.session.EditorState;
import app.octopus.LabelSource;
import dev.octopus.ime.service.OctopusInputMethodService;

import java.util.List;

/**
 * The card share session of one keyboard scope. start runs on the service's main thread: while
 * the live check holds and the scope is still open, it writes each payload (title, then the
 * subtitle when it differs) as a line into the scope's editor, then reads the text before the
 * cursor back and reports true only when it ends with what was written. dismiss stops a share
 * that has not run yet; the callback then gets false.
 */
public final class ImeBinding implements ComparisonSession {
    public final OctopusInputMethodService service;
    public final jb.a_2 live;
    public final ImeScope scope;
    public final String key;
    /** The editor state of the scope when the share ran (null before). */
    public EditorState editorState;
    public boolean dismissed;
    public boolean started;

    public ImeBinding(OctopusInputMethodService service, jb.a_2 live, ImeScope scope, String key) {
        this.service = service;
        this.live = live;
        this.scope = scope;
        this.key = key;
    }

    @Override
    public final void start(List payloads, jb.l_2 callback) {
        synchronized (this) {
            if (started) {
                throw new IllegalStateException("Already started.");
            }
            started = true;
        }
        service.mainHandler.post(() -> callback.invoke(Boolean.valueOf(write(payloads))));
    }

    /** Writes the payloads into the scope's editor; true when the editor holds them afterwards. */
    final boolean write(List payloads) {
        synchronized (this) {
            if (dismissed) {
                return false;
            }
        }
        if (!Boolean.TRUE.equals(live.invoke()) || scope.closed || !scope.active) {
            return false;
        }
        editorState = scope.editorState;
        InputConnection connection = scope.connection;
        if (connection == null || payloads == null || payloads.isEmpty()) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (Object payload : payloads) {
            LabelSource item = (LabelSource) payload;
            String title = item.getTitle();
            String subtitle = item.getSubtitle();
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(title == null ? "" : title);
            if (subtitle != null && !subtitle.isEmpty() && !subtitle.equals(title)) {
                text.append(' ').append(subtitle);
            }
        }
        String written = text.toString();
        connection.beginBatchEdit();
        boolean committed;
        try {
            committed = connection.commitText(written, 1);
        } finally {
            connection.endBatchEdit();
        }
        if (!committed) {
            return false;
        }
        CharSequence before = connection.getTextBeforeCursor(written.length(), 0);
        return before != null && before.toString().equals(written);
    }

    @Override
    public final synchronized void dismiss() {
        dismissed = true;
    }
}
