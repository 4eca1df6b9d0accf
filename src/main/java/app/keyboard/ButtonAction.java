/*
 * Click action for a syllable-adjust button. When invoked, it reads the button from the holder and
 * asks CandidateBar whether the syllable picker is ready for this anchor, offset range, flags and
 * button. Only when that check passes does it reset input and ask the color scheme to adjust the
 * target syllable over the stored offsets.
 */
package app.keyboard;

import android.widget.Button;

import app.ime.session.FixedSyllable;

// ── 音节调整按钮的点击动作 ────────────────────────────────────────────

public final class ButtonAction extends kb.j_2 implements jb.a_2 {


    public final CandidateBar owner;

    public final FixedSyllable target;
    public final long startOffset;
    public final long endOffset;
    public final long anchorId;

    public final int flags;

    // 按钮引用
    public final kb.p_2 holder;

    public ButtonAction(kb.p_2 holder, CandidateBar owner, FixedSyllable target, long startOffset, long endOffset, long anchorId, int flags) {
        super(0);
        this.holder = holder;
        this.owner = owner;
        this.target = target;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.anchorId = anchorId;
        this.flags = flags;
    }

    @Override
    public final Object b() {
        Button button = (Button) holder.b;
        CandidateBar bar = owner;
        if (CandidateBar.isSyllablePickerReady(bar,anchorId,startOffset,endOffset,flags,button)) {
            // Input is reset before the adjustment is applied; when the readiness check fails,
            // nothing else happens.
            bar.resetInput();
            bar.colorScheme.adjustSyllable(target.syllableId,startOffset,endOffset);
        }
        return wa.k_2.a;

    }
}
