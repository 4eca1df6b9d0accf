/*
 * Runs as a deferred action for one CandidateBar button. It reads the button from the shared
 * holder and checks CandidateBar.isSyllablePickerReady with the stored limit, range and mode. Only
 * when that check passes does it reset input and report the index and range to the bar's listener.
 */
package app.keyboard;

import android.widget.Button;

public final class ButtonAction2 extends kb.j_2 implements jb.a_2 {
    public final kb.p_2 keyHolder;
    public final CandidateBar host;
    public final int index;
    public final long start;
    public final long end;
    public final long limit;
    public final int mode;

    public ButtonAction2(kb.p_2 ref, CandidateBar candidateBar, int index, long start, long end, long limit, int mode) {
        super(0);
        this.keyHolder = ref;
        this.host = candidateBar;
        this.index = index;
        this.start = start;
        this.end = end;
        this.limit = limit;
        this.mode = mode;
    }

    @Override
    public final Object b() {
        Object obj = this.keyHolder.b;
        if (obj == null) {
            kb.i_2.f("key");
            throw null;
        }
        Button button = (Button) obj;
        CandidateBar candidateBar = this.host;
        // When the check fails nothing changes, and the same result value is still returned.
        if (CandidateBar.isSyllablePickerReady(candidateBar, this.limit, this.start, this.end, this.mode, button)) {
            candidateBar.resetInput();
            InputEventListener listener = candidateBar.colorScheme;
            listener.onSizeChanged(this.index, this.start, this.end);
        }
        return wa.k_2.a;
    }
}
