/*
 * Handles a long press on a candidate. When CandidateBar.canControlCandidate accepts the captured
 * values, it records the window offset, scroll position and cursor in a CandidateViewport, stores
 * a CandidateAction on the keyboard and switches the layout. All inputs are fixed at construction,
 * so the check runs against the state captured when the listener was built, not the state at the
 * moment of the press.
 */
package app.keyboard;

import android.view.View;
import android.widget.ScrollView;

import app.ime.session.Candidate;
import app.ime.session.CandidateWindow;
import kotlin.jvm.internal.Intrinsics;

/**
 * 候选词的长按(onLongClick)监听器。
 *
 * 长按候选时：
 * 1. 记录候选窗口的滚动位置
 * 2. 将候选填入 keyboard.candidateControl
 * 3. 切换布局到 "candidateControl"
 */
public final class CandidateLongClickListener2 implements View.OnLongClickListener {
    public final LegendButton target;
    public final CandidateBar keyboard;
    public final int candidateIndex;
    public final Candidate reading;
    public final CandidateWindow range;
    public final int cursor;
    public final long start;
    public final long end;

    public CandidateLongClickListener2(LegendButton target, CandidateBar keyboard, int candidateIndex,
            Candidate reading, CandidateWindow range, int cursor, long start, long end) {
        this.target = target;
        this.keyboard = keyboard;
        this.candidateIndex = candidateIndex;
        this.reading = reading;
        this.range = range;
        this.cursor = cursor;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (CandidateBar.canControlCandidate(this.start, this.keyboard, this.end, this.cursor, this.range, this.target)) {
            View board = this.keyboard.board;
            // An unset board throws UninitializedPropertyAccessException from the Intrinsics call;
            // the throw null after it is never reached.
            if (board == null) {
                Intrinsics.throwUninitializedPropertyAccessException("board");
                throw null;
            }
            // If no view carries this tag, the scroll offset falls back to 0. A tagged view that
            // is not a ScrollView throws ClassCastException.
            View scroller = (ScrollView) board.findViewWithTag("candidate-window-scroll");
            CandidateWindow selection = this.range;
            CandidateViewport windowBuffer = new CandidateViewport(
                    selection.offset,
                    scroller != null ? scroller.getScrollY() : 0,
                    this.cursor,
                    null);
            this.keyboard.candidateControl = new CandidateAction(
                    this.candidateIndex,
                    this.reading,
                    selection.generation,
                    selection.revision,
                    selection,
                    windowBuffer);
            // candidateControl is assigned before the layout switch, so the new layout can already
            // read it.
            this.keyboard.setLayoutType2("candidateControl");
        }
        // Returns true even when the check fails, so the long press is always consumed.
        return true;
    }
}
