/*
 * Turns the touch events on one keyboard key into either a normal press or a flick that commits a
 * short text. onTouch runs once for each MotionEvent of a gesture and keeps its progress in
 * mutable holders passed to the constructor. The down event snapshots the candidate id, compose
 * cursor and raw coordinates; move events decide whether the finger travelled far enough to be a
 * swipe and which text it selects; the up event commits that text through the candidate bar's
 * color scheme. CandidateBar checks compare the snapshots with the bar's live state so that a
 * gesture is dropped when the bar changes under it, and a popup handler pending on the
 * KeyHintController may consume events first.
 */
package app.keyboard;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;

import java.util.List;

import app.keyboard.settings.NineKeyFlickSettings;
import collections.CollectionUtils;
import app.runtime.BoolHolder;
import lang.Equality;
import lang.ValueRef;
import ranges.EmptyRange;

public final class SwipeTouchListener implements View.OnTouchListener {
    /**
     * Whether the key is held down; set on ACTION_DOWN and cleared on up, on cancel, or when a
     * second pointer aborts the gesture.
     */
    public final kb.l_2 pressed;
    public final kb.m_2 downX;
    public final kb.m_2 downY;
    public final BoolHolder swiping;
    /**
     * Text the current swipe would commit, or null; written when the swipe is recognised and
     * cleared at the end of each up event.
     */
    public final ValueRef swipeText;
    public final kb.l_2 consumed;
    /**
     * Set once the gesture must not commit anything, such as after a second pointer or a changed
     * candidate bar; only ACTION_DOWN resets it.
     */
    public final BoolHolder aborted;
    public final CandidateBar state;
    public final long detachCount;
    /**
     * Snapshot of the active candidate id taken on down; a value of zero or less skips the
     * validity check before swipe handling.
     */
    public final kb.o_2 candidateId;
    public final kb.o_2 cursor;
    public final boolean chineseMode;
    public final String keyboardId;
    public final Button button;
    public final Character hintChar;
    public final boolean swipeEnabled;
    /**
     * When non-null, the key commits this fixed text on an upward flick instead of looking up a
     * direction label.
     */
    public final String upSwipeText;
    /**
     * The key's labels: the first is skipped, and the rest are joined into the per-direction flick
     * characters.
     */
    public final List labels;
    public final Integer keyNumber;

    /**
     * Holders are kept by reference, so state written by onTouch survives between the separate
     * calls of one gesture.
     */
    public SwipeTouchListener(kb.l_2 boolHolder, kb.m_2 scrollPosition, kb.m_2 scrollPosition2, BoolHolder boolHolder2, ValueRef objectRef, kb.l_2 boolHolder3, BoolHolder boolHolder4, CandidateBar state, long j, kb.o_2 touchState, kb.o_2 touchState2, boolean z, String str, Button button, Character ch, boolean z2, String str2, List list, Integer num) {
        this.pressed = boolHolder;
        this.downX = scrollPosition;
        this.downY = scrollPosition2;
        this.swiping = boolHolder2;
        this.swipeText = objectRef;
        this.consumed = boolHolder3;
        this.aborted = boolHolder4;
        this.state = state;
        this.detachCount = j;
        this.candidateId = touchState;
        this.cursor = touchState2;
        this.chineseMode = z;
        this.keyboardId = str;
        this.button = button;
        this.hintChar = ch;
        this.swipeEnabled = z2;
        this.upSwipeText = str2;
        this.labels = list;
        this.keyNumber = num;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        ExitReason cancel = ExitReason.CANCEL;
        kb.l_2 pressed = this.pressed;
        kb.m_2 downX = this.downX;
        kb.m_2 downY = this.downY;
        BoolHolder swiping = this.swiping;
        ValueRef swipeText = this.swipeText;
        kb.l_2 consumed = this.consumed;
        BoolHolder aborted = this.aborted;
        CandidateBar state = this.state;
        long detachCount = this.detachCount;
        kb.o_2 candidateId = this.candidateId;
        kb.o_2 cursor = this.cursor;
        boolean chineseMode = this.chineseMode;
        String keyboardId = this.keyboardId;
        Button button = this.button;
        Character hintChar = this.hintChar;
        boolean swipeEnabled = this.swipeEnabled;
        String upSwipeText = this.upSwipeText;
        List labels = this.labels;
        Integer keyNumber = this.keyNumber;
        // getClass throws NullPointerException for a null id or button before any shared state is
        // touched.
        keyboardId.getClass();
        button.getClass();
        // ACTION_DOWN starts a new gesture, so every holder is reset and the bar's current
        // candidate and cursor are captured for later comparison.
        if (motionEvent.getActionMasked() == 0) {
            pressed.a = true;
            candidateId.a = state.getActiveCandidateId();
            cursor.a = state.composeCursor;
            downX.a = motionEvent.getRawX();
            downY.a = motionEvent.getRawY();
            swiping.value = false;
            swipeText.value = null;
            consumed.a = false;
            aborted.value = false;
            state.inputDispatcher.dismissHint(ExitReason.REPLACE);
            KeyHintController keyHintController = state.inputDispatcher;
            boolean debugMode = state.debugMode;
            boolean deleting = state.deleting;
            // These flags only feed the debug trace below; they do not change how the gesture is
            // handled.
            boolean sameDetach = detachCount == state.detachCount;
            long startId = candidateId.a;
            boolean sameCandidate = startId > 0L && startId == state.getActiveCandidateId();
            boolean sameCursor = cursor.a == state.composeCursor;
            boolean sameLayout = state.chineseMode == chineseMode && Equality.areEqual(state.candidateConfig.layout, keyboardId)
                    && !state.composing && !state.committed && state.layoutName == null;
            boolean attached = button.isAttachedToWindow() && state.isAttachedToWindow();
            boolean isShown = button.isShown();
            boolean sized = button.getWidth() > 0 && state.getWidth() > 0;
            if (keyHintController.debuggable) {
                keyHintController.trace = new PreviewDebugState(SystemClock.uptimeMillis(), debugMode, deleting, sameDetach,
                        sameCandidate, sameCursor, sameLayout, attached, isShown, sized, 12294);
            }
            // A press hint appears only in debug mode, while not deleting, and for keys with a
            // hint character or a "0" label.
            if (state.debugMode && !state.deleting && (hintChar != null || Equality.areEqual(button.getText().toString(), "0"))) {
                state.inputDispatcher.showHint(button, button.getText().toString(), state.keyBackgroundColor, state.textColor,
                        new SameTargetAction(state, button, detachCount, candidateId, chineseMode, keyboardId));
            }
        }
        // Runs for every event, including a down just handled. With swipes enabled, a second
        // finger or a cancel aborts the gesture. Setting swiping makes later events report as
        // consumed, and aborted blocks the commit on up.
        if (swipeEnabled && (motionEvent.getPointerCount() != 1 || motionEvent.getActionMasked() == 3)) {
            pressed.a = false;
            aborted.value = true;
            swipeText.value = null;
            swiping.value = true;
            CandidateBar.cancelButtonPress(button, motionEvent);
            state.inputDispatcher.dismissHint(cancel);
            return true;
        }
        // Up or cancel, or leaving the key's bounds while swipes are disabled, dismisses the hint
        // only if it belongs to this button; up reports UP and anything else CANCEL.
        if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3 || !swipeEnabled && motionEvent.getActionMasked() == 2
                && (motionEvent.getX() < 0.0F || motionEvent.getX() > button.getWidth() || motionEvent.getY() < 0.0F
                || motionEvent.getY() > button.getHeight())) {
            state.inputDispatcher.dismissIfTarget(button, motionEvent.getActionMasked() == 1 ? ExitReason.UP : cancel);
        }
        KeyHintController tracker = state.inputDispatcher;
        tracker.getClass();
        PopupTouchHandler popupTouchHandler = tracker.pendingMode;
        boolean booleanValue;
        // A pending popup handler sees the event first; true means it consumed the event, and that
        // value is returned as is when swipes are off.
        if (popupTouchHandler != null) {
            booleanValue = (Boolean) popupTouchHandler.a(motionEvent);
        } else {
            booleanValue = false;
        }
        // When the popup consumed the release, the button's own press is cancelled so it does not
        // also act as a click.
        if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3) {
            pressed.a = false;
            if (booleanValue) {
                CandidateBar.cancelButtonPress(button, motionEvent);
            }
        }
        if (!swipeEnabled) {
            return booleanValue;
        }
        // Re-checked on every event. If the bar moved to another candidate, or an ongoing swipe no
        // longer matches the long-press snapshot, the gesture is aborted as for a second pointer.
        if (candidateId.a > 0L && (!CandidateBar.isButtonPressValid(state, button, detachCount, candidateId, chineseMode, keyboardId)
                || swiping.value && !CandidateBar.matchesLongPress(cursor, state, button, detachCount, candidateId, chineseMode, keyboardId))) {
            aborted.value = true;
            swipeText.value = null;
            swiping.value = true;
            CandidateBar.cancelButtonPress(button, motionEvent);
            state.inputDispatcher.dismissHint(cancel);
        }
        int actionMasked = motionEvent.getActionMasked();
        boolean wasSwiping = swiping.value;
        // Events other than up and move end here; they are claimed only by a swipe or by the
        // popup.
        if (actionMasked != 1) {
            if (actionMasked != 2) {
                if (wasSwiping || booleanValue) {
                    return true;
                }
            } else {
                move: {
                    // Detection runs at most once per gesture, because swiping stays true once
                    // set, and only a valid, unaborted press qualifies.
                    if (!wasSwiping && !consumed.a && !aborted.value
                            && CandidateBar.isButtonPressValid(state, button, detachCount, candidateId, chineseMode, keyboardId)) {
                        float density = state.getResources().getDisplayMetrics().density;
                        // Movement is converted from pixels to dp so thresholds match across
                        // screen densities; for example 42px at density 3 is 14dp.
                        float rawX = (motionEvent.getRawX() - downX.a) / density;
                        float rawY = (motionEvent.getRawY() - downY.a) / density;
                        // a fixed swipe text only needs an upward swipe of 14dp
                        if (upSwipeText != null ? rawY < -14.0F : state.keyboardConfig.exceedsDistance(rawX, rawY)) {
                            swiping.value = true;
                            resolve: {
                                // If the long-press check fails, the swipe still counts but
                                // carries no text, so the up event commits nothing.
                                if (CandidateBar.matchesLongPress(cursor, state, button, detachCount, candidateId, chineseMode, keyboardId)) {
                                    if (upSwipeText == null) {
                                        NineKeyFlickSettings nineKeyFlickSettings = state.keyboardConfig;
                                        // Skips the first label and joins the rest; labels
                                        // ["5","a","b","c"] give "abc", so up selects 'a', left
                                        // 'b' and right 'c'.
                                        String directionLabels = CollectionUtils.joinToString((Iterable) CollectionUtils.drop((Iterable) labels, 1), "", null, null,
                                                null, 62);
                                        nineKeyFlickSettings.getClass();
                                        if (nineKeyFlickSettings.exceedsDistance(rawX, rawY)) {
                                            // 0 = up, 1 = left, 2 = right; a downward swipe has no label
                                            int direction;
                                            // The dominant axis picks the direction: rawX -30 and
                                            // rawY 5 is horizontal and negative, giving direction
                                            // 1; a tie counts as vertical.
                                            if (Math.abs(rawY) >= Math.abs(rawX)) {
                                                if (!(rawY < 0.0F)) {
                                                    // Only the local copy is cleared; the field keeps
                                                    // its fixed text for the next gesture.
                                                    upSwipeText = null;
                                                    break resolve;
                                                }
                                                direction = 0;
                                            } else if (rawX < 0.0F) {
                                                direction = 1;
                                            } else {
                                                direction = 2;
                                            }
                                            Character character;
                                            // With fewer labels than directions, the missing
                                            // directions select no text.
                                            if (direction < directionLabels.length()) {
                                                character = directionLabels.charAt(direction);
                                            } else {
                                                character = null;
                                            }
                                            if (character != null) {
                                                upSwipeText = character.toString();
                                            } else {
                                                upSwipeText = null;
                                            }
                                        } else {
                                            upSwipeText = null;
                                        }
                                    }
                                } else {
                                    upSwipeText = null;
                                }
                            }
                            swipeText.value = upSwipeText;
                            // Cancelling the button press stops the key's normal click once it
                            // became a swipe, and disallowing intercept keeps the parent from
                            // taking over the remaining events.
                            CandidateBar.cancelButtonPress(button, motionEvent);
                            ViewParent parent = button.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            // The swipe preview needs debug mode, no deletion in progress, a key
                            // number inside the range built from 2 to 9, and a selected text.
                            if (state.debugMode && !state.deleting && keyNumber != null && new EmptyRange(2, 9, 1).contains(keyNumber)) {
                                String selected = (String) swipeText.value;
                                if (selected != null) {
                                    KeyHintController keyHintController8 = state.inputDispatcher;
                                    int keyBackgroundColor = state.keyBackgroundColor;
                                    int textColor = state.textColor;
                                    KeyAlternativesAction onSelect = new KeyAlternativesAction(cursor, state, button, detachCount, candidateId, chineseMode, keyboardId);
                                    keyHintController8.getClass();
                                    int length = selected.length();
                                    latin: {
                                        // Only one to four ASCII letters get a preview; the
                                        // comparisons accept a–z and A–Z, and any other character
                                        // falls through to the dismissal.
                                        if (1 <= length && length < 5) {
                                            for (int index = 0; index < selected.length(); index++) {
                                                char charAt = selected.charAt(index);
                                                if (('a' > charAt || charAt >= '{') && ('A' > charAt || charAt >= '[')) {
                                                    break latin;
                                                }
                                            }
                                            keyHintController8.showHintView(button, selected, keyBackgroundColor, textColor, onSelect, HintKind.TEXT);
                                            // Leaving the move block skips the dismissal below and
                                            // reports the event as consumed.
                                            break move;
                                        }
                                    }
                                    if (keyHintController8.debuggable) {
                                        keyHintController8.trace = PreviewDebugState.copy$default(keyHintController8.trace, 0L, 0L, TraceCause.LABEL, null, 12287);
                                    }
                                    // Longer or non-letter text records a LABEL cause in the trace
                                    // and removes any hint on this button.
                                    KeyHintController.dismissIfTargetDefault(keyHintController8, button, 2);
                                }
                            }
                        }
                    }
                }
                if (swiping.value || booleanValue) {
                    return true;
                }
            }
            return false;
        }
        // Only up reaches here. The result is taken before swiping is reset, so the release that
        // ends a swipe is still reported as handled.
        boolean result = wasSwiping || booleanValue;
        if (wasSwiping) {
            CandidateBar.cancelButtonPress(button, motionEvent);
            // A commit needs an unaborted gesture, a still-matching snapshot and selected text;
            // haptic and sound feedback follow the candidate config flags.
            if (!aborted.value && CandidateBar.matchesLongPress(cursor, state, button, detachCount, candidateId, chineseMode, keyboardId)) {
                String committedText = (String) swipeText.value;
                if (committedText != null) {
                    if (state.candidateConfig.haptics) {
                        button.performHapticFeedback(3);
                    }
                    if (state.candidateConfig.sound) {
                        button.playSoundEffect(0);
                    }
                    // The commit uses the candidate id and cursor captured on down, not the bar's
                    // current values.
                    state.colorScheme.commitSwipe(committedText, candidateId.a, cursor.a);
                }
            }
        }
        // Clearing both holders readies them for the next gesture; aborted is reset only by the
        // next down.
        swipeText.value = null;
        swiping.value = false;
        return result;
    }
}
