/*
 * Moves the cursor one step per call by sending a synthetic arrow key press and release through a
 * captured input connection. The session is checked with isSessionCurrent before the press and
 * again before the release, so the release is skipped if the session changed in between. The
 * Boolean result reports whether both events were accepted.
 */
package app.ime.input;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.ime.session.EditorPolicy;
import app.keyboard.settings.PinyinScheme;
import dev.octopus.ime.service.OctopusInputMethodService;
import app.keyboard.CandidateBar;

public final class CursorRepeatAction extends kb.j_2 implements jb.l_2 {
    public final InputConnection connection;
    public final OctopusInputMethodService service;
    public final CandidateBar keyboardView;
    public final String text;
    public final PinyinScheme candidateSource;
    public final boolean enabled;
    public final long token;
    public final EditorInfo editorInfo;
    public final EditorPolicy candidate;

    public CursorRepeatAction(long token, EditorInfo editorInfo, InputConnection connection, OctopusInputMethodService service, String text, CandidateBar keyboardView, PinyinScheme candidateSource, EditorPolicy candidate, boolean enabled) {
        super(1);
        this.connection = connection;
        this.service = service;
        this.keyboardView = keyboardView;
        this.text = text;
        this.candidateSource = candidateSource;
        this.enabled = enabled;
        this.token = token;
        this.editorInfo = editorInfo;
        this.candidate = candidate;
    }

    // Sends a left or right arrow key press and release while the session is still current.
    @Override // jb.l_2
    public final Object a(Object obj) {
        boolean moved = false;
        // Any negative direction means left; zero or positive means right.
        int direction = ((Number) obj).intValue();
        EditorPolicy editorPolicy = this.candidate;
        long sessionToken = this.token;
        EditorInfo editorInfo = this.editorInfo;
        InputConnection inputConnection = this.connection;
        OctopusInputMethodService octopusInputMethodService = this.service;
        String str = this.text;
        CandidateBar keyboardView = this.keyboardView;
        PinyinScheme pinyinScheme = this.candidateSource;
        boolean isEnabled = this.enabled;
        if (OctopusInputMethodService.isSessionCurrent(sessionToken, editorInfo, inputConnection, octopusInputMethodService, str, keyboardView, pinyinScheme, editorPolicy, isEnabled)) {
            // 21 and 22 are KeyEvent.KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT.
            int keyCode = direction < 0 ? 21 : 22;
            long downTime = SystemClock.uptimeMillis();
            // The arguments are downTime, eventTime, action 0 (ACTION_DOWN), key code, repeat 0,
            // meta state 0, device id -1 (KeyCharacterMap.VIRTUAL_KEYBOARD), scan code 0 and flags
            // 2 (FLAG_SOFT_KEYBOARD).
            boolean sentDown = inputConnection.sendKeyEvent(new KeyEvent(downTime, downTime, 0, keyCode, 0, 0, -1, 0, 2));
            long sessionToken2 = this.token;
            EditorInfo editorInfo2 = this.editorInfo;
            InputConnection inputConnection2 = this.connection;
            OctopusInputMethodService octopusInputMethodService2 = this.service;
            // The release reuses downTime, the time of its matching press, and uses action 1
            // (ACTION_UP). If the second session check fails, no release is sent and sentUp is
            // false.
            boolean sentUp = OctopusInputMethodService.isSessionCurrent(sessionToken2, editorInfo2, inputConnection2, octopusInputMethodService2, this.text, this.keyboardView, this.candidateSource, editorPolicy, isEnabled)
                    ? inputConnection.sendKeyEvent(new KeyEvent(downTime, SystemClock.uptimeMillis(), 1, keyCode, 0, 0, -1, 0, 2))
                    : false;
            // Example: a press is accepted but the session ends before the release, so sentDown is
            // true, sentUp is false and false is returned.
            if (sentDown && sentUp) {
                moved = true;
            }
        }
        return Boolean.valueOf(moved);
    }
}
