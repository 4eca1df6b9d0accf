package app.ime.input;

import android.view.inputmethod.InputConnection;

import app.editor.InputEventKeys;
import dev.octopus.ime.service.OctopusInputMethodService;
import input.PendingCheck;
import kotlin.Pair;

/**
 * The guard of one editor delete: true while the request's editor session, connection and
 * selection are still the live ones. kind tells which write of the delete asks (0 the selection
 * commit, 1 the delete before the caret); both ask the same question.
 */
public final class Channel extends kb.j_2 implements PendingCheck {
    public final OctopusInputMethodService service;
    public final long requestId;
    public final InputEventKeys keys;
    public final InputConnection connection;
    public final Pair selection;
    public final Long editorGeneration;
    public final int kind;

    public Channel(OctopusInputMethodService service, long requestId, InputEventKeys keys, InputConnection connection, Pair selection,
            Long editorGeneration, int kind) {
        super(0);
        this.service = service;
        this.requestId = requestId;
        this.keys = keys;
        this.connection = connection;
        this.selection = selection;
        this.editorGeneration = editorGeneration;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        return Boolean.valueOf(OctopusInputMethodService.isSessionCurrent(requestId, connection, service, editorGeneration, selection, keys));
    }
}
