/*
 * Tracks one bound editor, its EditorInfo and InputConnection, through a single accept step and
 * later currency checks, keyed by a token, a policy and the identity of the editor objects.
 * tryAccept must succeed before isCurrent can return true. Any failed check in either method sets
 * invalidated, and neither method clears it, so the state can then never pass again.
 */
package app.ime.session;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public final class EditorState {
    public final int generation;
    public final int sessionVersion;
    public final EditorPolicy policy;
    public EditorInfo editorInfo;
    public InputConnection inputConnection;
    public boolean accepted;
    public boolean invalidated;
    public boolean closed;
    public long token;
    /** Set when the editor did not become ready in time; the rebind then starts the editor afresh. */
    public boolean timedOut;

    public EditorState(EditorInfo editorInfo, InputConnection inputConnection, long token, int generation, int sessionVersion, EditorPolicy editorPolicy) {
        this.editorInfo = editorInfo;
        this.inputConnection = inputConnection;
        this.token = token;
        this.generation = generation;
        this.sessionVersion = sessionVersion;
        this.policy = editorPolicy;
    }

    public final boolean tryAccept(EditorInfo info, InputConnection inputConnection, long eventId, EditorPolicy policy, boolean accept) {
        // Editor objects are matched by reference, not equals. A second call after a successful
        // accept fails and invalidates, because accepted is already true.
        if (this.accepted || this.invalidated || eventId != this.token || !kb.i_2.a(this.policy, policy) || this.editorInfo != info || this.inputConnection != inputConnection) {
            this.invalidated = true;
            return false;
        }
        this.accepted = true;
        // With accept set the token advances by one; e.g. accepted at token 5, later isCurrent
        // calls must pass 6.
        if (accept) {
            this.token = this.token + 1;
        }
        return true;
    }

    public final boolean isCurrent(long eventId, EditorInfo info, InputConnection inputConnection, EditorPolicy policy) {
        // info must be non-null. EditorInfo identity is enforced only when no policy is stored,
        // while the InputConnection must always be the same object.
        if (this.invalidated || !this.accepted || eventId != this.token || !kb.i_2.a(this.policy, policy) || info == null || ((this.policy == null && this.editorInfo != info) || this.inputConnection != inputConnection)) {
            this.invalidated = true;
            return false;
        }
        return true;
    }
}
