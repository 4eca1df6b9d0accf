/*
 * Deferred step run after a cursor move was requested. If the captured session is still current,
 * it re-reads the selection from the input connection, restarts the editor session with that
 * range, refreshes the UI and puts a reading-text notice on the candidate bar. All captured values
 * go together to isSessionCurrent, which decides whether anything happens.
 */
package app.ime.input;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import dev.octopus.ime.service.OctopusInputMethodService;
import app.keyboard.CandidateBar;

import app.ime.session.EditorPolicy;
import app.keyboard.settings.PinyinScheme;

public final class CursorPositionUpdater extends kb.j_2 implements jb.a_2 {
    public final OctopusInputMethodService service;
    public final CandidateBar keyboardView;
    public final String text;
    public final PinyinScheme candidateSource;
    public final boolean enabled;
    public final InputConnection connection;
    public final long token;
    public final EditorInfo editorInfo;
    public final EditorPolicy candidate;

    public CursorPositionUpdater(long token, EditorInfo editorInfo, InputConnection connection, OctopusInputMethodService service, String text, CandidateBar keyboardView, PinyinScheme candidateSource, EditorPolicy candidate, boolean enabled) {
        super(0);
        this.service = service;
        this.keyboardView = keyboardView;
        this.text = text;
        this.candidateSource = candidateSource;
        this.enabled = enabled;
        this.connection = connection;
        this.token = token;
        this.editorInfo = editorInfo;
        this.candidate = candidate;
    }

    @Override // jb.a_2
    public final Object b() {
        EditorInfo editorInfo = this.editorInfo;
        EditorPolicy editorPolicy = this.candidate;
        long sessionToken = this.token;
        InputConnection inputConnection = this.connection;
        OctopusInputMethodService octopusInputMethodService = this.service;
        // When isSessionCurrent is false, wa.k_2.a is returned without touching the service.
        if (OctopusInputMethodService.isSessionCurrent(sessionToken, editorInfo, inputConnection, octopusInputMethodService, this.text, this.keyboardView, this.candidateSource, editorPolicy, this.enabled)) {
            // The a and b fields of the returned wa.d_2 give the selection start and end, both
            // unboxed from Number.
            wa.d_2 cursorRange = OctopusInputMethodService.getCursorRange(octopusInputMethodService, inputConnection);
            int selectionStart = ((Number) cursorRange.a).intValue();
            int selectionEnd = ((Number) cursorRange.b).intValue();
            // The session is restarted against the editor info current now, not the captured one,
            // using the freshly read range.
            OctopusInputMethodService.beginEditorSession(octopusInputMethodService, octopusInputMethodService.getCurrentInputEditorInfo(), new wa.d_2(Integer.valueOf(selectionStart), Integer.valueOf(selectionEnd)), 8);
            octopusInputMethodService.refreshUi();
            CandidateBar keyboardView = octopusInputMethodService.candidateView;
            if (keyboardView != null) {
                // The notice is set only when a candidate bar exists; a null candidateView skips
                // it.
                keyboardView.setReadingText("当前输入框未确认光标移动");
            }
        }
        return wa.k_2.a;
    }
}
