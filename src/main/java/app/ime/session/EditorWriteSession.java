/*
 * Tracks which editor the input method is writing to and lets a write reach that editor only while
 * the request that started it is still current. attach, detach and resetSelection each bump a
 * generation counter. The static isCurrent predicates compare a captured generation with it, ask a
 * permission callback, and confirm through isAttached that the session id and InputConnection
 * still match. Writes record the caret they expect in writeEvents so that consumeMatchingEdit can
 * match a later selection report against them. commitText and deleteBeforeCaret check currency
 * both before and after calling the connection.
 */
package app.ime.session;

import android.os.SystemClock;
import android.view.inputmethod.InputConnection;

import app.ime.input.AlbumFactoryProvider;
import input.PendingCheck;
import app.ime.input.SessionActiveCheck;
import app.ime.input.SpellingSelectionRef;
import app.ime.input.SwipeUndoRef;
import jb.a_2;
import app.task.DelayedAction;
import app.task.PhraseSaveTask;
import xa.h_2;

/**
 * Owns the request generation and bounded write evidence for one editor input session.
 */
public final class EditorWriteSession {
    /**
     * A recorded caret expectation expires this many milliseconds after recordCaret, and
     * consumeMatchingEdit drops it after that.
     */
    private static final long RECENT_COMMIT_TTL_MILLIS = 2_000L;
    /**
     * writeEvents holds at most this many entries; recordCaret removes the oldest before adding
     * another.
     */
    private static final int MAX_EDITOR_WRITE_EVENTS = 64;

    /**
     * Each predicate below evaluates left to right and stops at the first false. The permission
     * callback therefore runs only when the generation still matches, and the InputConnection is
     * fetched only when the callback passes.
     */
    public static boolean isCurrentIfWriteAllowed(long expectedGeneration, EditorWriteSession session, SessionActiveCheck samePermission, long expectedSessionId, AlbumFactoryProvider connection) {
        return expectedGeneration == session.generation && (boolean) samePermission.b() && session.isAttached(expectedSessionId, connection.service.getCurrentInputConnection());
    }

    public static boolean isCurrentIfCallbackPasses(long g, EditorWriteSession s, a_2 check, long sessionId, a_2 connectionSupplier) {
        return g == s.generation && (boolean) check.b() && s.isAttached(sessionId, (InputConnection) connectionSupplier.b());
    }

    public static boolean isCurrentIfEditorGated(long g, EditorWriteSession s, SwipeUndoRef samePermission, long sessionId, AlbumFactoryProvider connection) {
        return g == s.generation && (boolean) samePermission.b() && s.isAttached(sessionId, connection.service.getCurrentInputConnection());
    }

    public static boolean isSamePermission(long g, EditorWriteSession s, SessionActiveCheck samePermission) {
        return g == s.generation && (boolean) samePermission.b();
    }

    public static boolean isCurrentIfCommitAllowed(long expectedGeneration, EditorWriteSession session, SessionActiveCheck samePermission, long expectedSessionId, AlbumFactoryProvider connection) {
        return expectedGeneration == session.generation && (boolean) samePermission.b() && session.isAttached(expectedSessionId, connection.service.getCurrentInputConnection());
    }

    public static boolean isCurrentIfSpellingSelectable(long expectedGeneration, EditorWriteSession session, SpellingSelectionRef samePermission, long expectedSessionId, AlbumFactoryProvider connection) {
        return expectedGeneration == session.generation && (boolean) samePermission.b() && session.isAttached(expectedSessionId, connection.service.getCurrentInputConnection());
    }

    public static boolean isCurrentIfSwipeUndoAllowed(long expectedGeneration, EditorWriteSession session, SwipeUndoRef samePermission, long expectedSessionId, AlbumFactoryProvider connection) {
        return expectedGeneration == session.generation && (boolean) samePermission.b() && session.isAttached(expectedSessionId, connection.service.getCurrentInputConnection());
    }

    /**
     * A write that captured an older value fails every currency check, because each predicate
     * compares this first.
     */
    public long generation;
    /**
     * Zero while detached. isAttached then never succeeds, because it rejects a zero expected id.
     */
    public long sessionId;
    public InputConnection connection;
    /** Next public editor position, which may differ from Android's lagging selection. */
    public Integer pinnedCaret;
    public long sequence;
    public String pendingText;
    /**
     * A value of -1 in either selection field means the selection is unknown, and effectiveCaret
     * then reports -1 unless a caret is pinned.
     */
    public int selectionStart = -1;
    public int selectionEnd = -1;
    public final h_2 writeEvents = new h_2();
    public final h_2 extraEvents = new h_2();

    public static boolean isCurrentIfPermitted(long expectedGeneration, EditorWriteSession session, SessionActiveCheck samePermission, long expectedSessionId, AlbumFactoryProvider material) {
        if (expectedGeneration != session.generation) return false;
        if (!(boolean) samePermission.b()) return false;
        InputConnection active = material.service.getCurrentInputConnection();
        return session.isAttached(expectedSessionId, active);
    }

    public static boolean isCurrentIfPending(long expectedGeneration, EditorWriteSession session, PendingCheck samePermission, long expectedSessionId, AlbumFactoryProvider connection) {
        return expectedGeneration == session.generation && (boolean) samePermission.b() && session.isAttached(expectedSessionId, connection.service.getCurrentInputConnection());
    }

    public static boolean isCurrentIfAccepted(long expectedGeneration, EditorWriteSession session, PhraseSaveTask supportsCompositionEditAtCaret, long expectedSessionId, AlbumFactoryProvider connection) {
        return expectedGeneration == session.generation && (boolean) supportsCompositionEditAtCaret.invoke() && session.isAttached(expectedSessionId, connection.service.getCurrentInputConnection());
    }

    public static boolean isCurrentIfSnapshotChecked(long generation, EditorWriteSession session, DelayedAction canCommitCorrectionSelectionSnapshot, SelectionSnapshot snapshot, AlbumFactoryProvider connection) {
        return generation == session.generation && (boolean) canCommitCorrectionSelectionSnapshot.b() && session.isAttached(snapshot.editorSessionId, connection.service.getCurrentInputConnection());
    }

    /**
     * Also bumps the generation, so any in-flight write that captured the old one fails its next
     * check, including commitText's own checks after the call.
     */
    public void resetSelection(int start, int end) {
        generation++;
        pendingText = null;
        this.selectionStart = start;
        selectionEnd = end;
        pinnedCaret = null;
        writeEvents.clear();
        extraEvents.clear();
    }

    /**
     * A pinned caret wins. Otherwise it returns the lower end of the selection, so a selection
     * from 7 to 3 gives 3.
     */
    public int effectiveCaret() {
        Integer pinned = pinnedCaret;
        if (pinned != null) return pinned;
        if (selectionStart < 0 || selectionEnd < 0) return -1;
        return Math.min(selectionStart, selectionEnd);
    }

    public void attach(long sessionId, InputConnection connection, int selectionStart, int selectionEnd, Integer pinnedCaret) {
        generation++;
        pendingText = null;
        this.sessionId = sessionId;
        this.connection = connection;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.pinnedCaret = pinnedCaret;
        writeEvents.clear();
        extraEvents.clear();
    }

    public RebindState captureSnapshot(long snapshotSessionId, InputConnection snapshotConnection) {
        if (!isAttached(snapshotSessionId, snapshotConnection) || selectionStart < 0 || selectionEnd < 0) return null;
        return new RebindState(selectionStart, selectionEnd, pinnedCaret);
    }

    /**
     * Commits through the InputConnection captured at entry. It returns true only when the commit
     * succeeded and the same generation, permission and editor still hold afterwards.
     */
    public boolean commitText(long expectedSessionId, String wholeText, int timeOffset, a_2 currentConnection, a_2 samePermission) {
        long expectedGeneration;
        InputConnection expectedConnection;
        boolean success;
        expectedConnection = connection;
        if (expectedConnection == null) return false;
        expectedGeneration = generation;
        if (!isCurrentIfCallbackPasses(expectedGeneration, this, samePermission, expectedSessionId, currentConnection)) {
            return false;
        }
        pendingText = null;
        int caret = effectiveCaret();
        // Records the caret expected after the commit. It stays unchanged when timeOffset is 0 and
        // otherwise moves past the text, so caret 5 with "abc" and timeOffset 1 records 8.
        if (caret >= 0) recordCaret(caret + (timeOffset == 0 ? 0 : wholeText.length()));
        try {
            success = expectedConnection.commitText(wholeText, timeOffset);
            // Rechecked after the call, so that a session replaced meanwhile has none of its state
            // touched.
            if (!isCurrentIfCallbackPasses(expectedGeneration, this, samePermission, expectedSessionId, currentConnection)) return false;
            if (success) pinnedCaret = null;
            else this.resetSelection(-1, -1);
            if (!success || !isCurrentIfCallbackPasses(expectedGeneration, this, samePermission, expectedSessionId, currentConnection)) return false;
            return true;
        } catch (RuntimeException exception) {
            if (isCurrentIfCallbackPasses(expectedGeneration, this, samePermission, expectedSessionId, currentConnection)) {
                this.resetSelection(-1, -1);
            }
            return false;
        }
    }

    /**
     * Deletes index characters before the caret through the captured InputConnection; index must
     * be positive.
     */
    public boolean deleteBeforeCaret(long expectedSessionId, int index, AlbumFactoryProvider supportsCompositionEditAtCaret, PendingCheck canonicalIme) {
        long expectedGeneration;
        InputConnection expectedConnection;
        expectedConnection = connection;
        if (expectedConnection == null) return false;
        expectedGeneration = generation;
        if (index <= 0 || !isCurrentIfPending(expectedGeneration, this, canonicalIme, expectedSessionId, supportsCompositionEditAtCaret)) {
            return false;
        }
        Integer expectedSelectionStart = null;
        // A new caret is predicted only for a collapsed, unpinned selection with at least index
        // characters before it. Selection 10..10 with index 3 predicts 7, while 2..2 with index 3
        // predicts nothing and records no event.
        if (pinnedCaret == null && selectionStart == selectionEnd && selectionStart >= index) {
            expectedSelectionStart = selectionStart - index;
        }
        try {
            if (expectedSelectionStart != null) recordCaret(expectedSelectionStart);
            boolean success = expectedConnection.deleteSurroundingText(index, 0);
            // Only a predicted caret has to be undone, by forgetting the selection, and only while
            // the session is still current.
            if (!success && expectedSelectionStart != null &&
                isCurrentIfPending(expectedGeneration, this, canonicalIme, expectedSessionId, supportsCompositionEditAtCaret)) {
                resetSelection(-1, -1);
            }
            return success;
        } catch (RuntimeException exception) {
            if (expectedSelectionStart != null &&
                isCurrentIfPending(expectedGeneration, this, canonicalIme, expectedSessionId, supportsCompositionEditAtCaret)) {
                resetSelection(-1, -1);
            }
            return false;
        }
    }

    /**
     * The selection fields are left as they are. The bumped generation and the zero session id are
     * enough to make every currency check fail.
     */
    public void detach() {
        generation++;
        sessionId = 0L;
        connection = null;
        pinnedCaret = null;
        writeEvents.clear();
        extraEvents.clear();
        pendingText = null;
    }

    /** Records the caret expected after a write; a negative caret forgets the selection. */
    public void recordCaret(int caret) {
        h_2 events = writeEvents;
        if (caret < 0) {
            events.clear();
            this.selectionStart = -1;
            selectionEnd = -1;
            return;
        }
        // At 64 entries the oldest is removed first, so the newest expectation is always kept.
        if (events.c == MAX_EDITOR_WRITE_EVENTS) {
            events.removeFirst();
        }
        // Each event stores the session id, the next sequence number and its expiry time of uptime
        // plus 2000 ms. The selection is then set to the collapsed caret.
        events.addLast(new ExpectedPosition(sessionId, sequence = 1L + sequence,
                RECENT_COMMIT_TTL_MILLIS + SystemClock.uptimeMillis(), caret));
        this.selectionStart = caret;
        selectionEnd = caret;
    }

    /** Drops expired write events and consumes them when the newest one predicts this selection. */
    public boolean consumeMatchingEdit(int start, int end) {
        // Events are appended with uptime plus a fixed TTL, so expiry times never decrease and the
        // loop can stop at the first unexpired event. Example: an event recorded at uptime 10000
        // expires after 12000 and is dropped by a call at 12001.
        long now = SystemClock.uptimeMillis();
        h_2 events;
        while (true) {
            events = writeEvents;
            if (events.isEmpty() || ((ExpectedPosition) events.first()).until >= now) {
                break;
            }
            events.removeFirst();
        }
        Object last;
        if (events.isEmpty()) {
            last = null;
        } else {
            Object[] elements = events.b;
            int head = events.a;
            last = elements[events.j(events.b() - 1 + head)];
        }
        ExpectedPosition expected = (ExpectedPosition) last;
        // Only a collapsed selection at the newest expected position counts. The event's
        // generation field holds the session id that recordCaret stored, so events from an earlier
        // session never match. On a match every pending event is cleared.
        if (expected == null || expected.generation != sessionId ||
            expected.position != start || start != end) return false;
        events.clear();
        return true;
    }

    /**
     * The comparison uses identity: the connection must be the very object captured by attach, not
     * just an equal one.
     */
    public boolean isAttached(long expectedSessionId, InputConnection current) {
        return expectedSessionId != 0L && sessionId == expectedSessionId && connection != null && connection == current;
    }

    public boolean isIdle(long expectedSessionId, InputConnection current) {
        return isAttached(expectedSessionId, current) &&
                writeEvents.isEmpty() && pinnedCaret == null &&
                selectionStart >= 0 && selectionEnd >= 0;
    }
}
