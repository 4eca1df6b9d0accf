/*
 * A single callback class with two behaviours, fixed by which constructor built it. Phase 0 only
 * returns whether the CandidateBar pane for this ref, buffer, token and index is still reusable.
 * Phase 1, when the buffer has more candidates and the pane is reusable, sets capsOn, stores the
 * candidate count in layerIndex, bumps the bar's generation and reports timing to colorScheme.
 */
package app.keyboard;

import app.ime.session.CandidateWindowBuffer;

public final class NineCandidateDrawAction extends kb.g_2 implements jb.a_2 {
    public final int index;
    public final CandidateWindowBuffer pages;
    public final kb.p_2 ref;
    public final CandidateBar view;
    public final long token;
    public final int phase;

    public NineCandidateDrawAction(CandidateBar view, kb.p_2 ref, CandidateWindowBuffer pages, long token, int index) {
        // The two constructors differ only in parameter order: this one sets phase 0 and the other
        // sets phase 1.
        super(0, kb.h_2.class, "current", "drawNineContinuousCandidates$current$264(Ldev/octopus/ime/ui/KeyboardView;Lkotlin/jvm/internal/Ref$ObjectRef;Ldev/octopus/ime/engine/NineCandidatePages;JI)Z", 0);
        this.phase = 0;
        this.view = view;
        this.ref = ref;
        this.pages = pages;
        this.token = token;
        this.index = index;
    }

    @Override
    public final Object b() {
        switch (phase) {
            case 0:
                kb.p_2 ref = this.ref;
                CandidateWindowBuffer pages = this.pages;
                long token = this.token;
                int index = this.index;
                return CandidateBar.isPaneReusable(this.view, ref, pages, token, index);
            default:
                CandidateWindowBuffer windowBuffer = this.pages;
                Integer count;
                // count is set only when hasMore is true. Without it the callback returns with
                // nothing changed.
                if (windowBuffer.hasMore) {
                    count = windowBuffer.candidates.size();
                } else {
                    count = null;
                }
                if (count != null) {
                    int intValue = count;
                    CandidateBar view = this.view;
                    if (CandidateBar.isPaneReusable(view, this.ref, windowBuffer, this.token, this.index)) {
                        // capsOn guards the update, so the count and generation change only once
                        // until PageRefreshAction clears capsOn again. For example, a buffer of 9
                        // candidates sets layerIndex to 9 and raises generation by 1.
                        if (!view.capsOn) {
                            view.capsOn = true;
                            view.layerIndex = intValue;
                            view.generation += 1L;
                            view.colorScheme.onTimingRecorded(windowBuffer.sessionId, windowBuffer.generation, view.generation, intValue);
                        }
                    }
                }
                return wa.k_2.a;
        }
    }

    public NineCandidateDrawAction(CandidateWindowBuffer pages, CandidateBar view, kb.p_2 ref, long token, int index) {
        super(0, kb.h_2.class, "more", "drawNineContinuousCandidates$more(Ldev/octopus/ime/engine/NineCandidatePages;Ldev/octopus/ime/ui/KeyboardView;Lkotlin/jvm/internal/Ref$ObjectRef;JI)V", 0);
        this.phase = 1;
        this.pages = pages;
        this.view = view;
        this.ref = ref;
        this.token = token;
        this.index = index;
    }
}
