/*
 * Handles selection of a candidate on a page of nine continuous candidates. invoke receives the
 * candidate index and a commit flag, and it does nothing unless CandidateBar.isPaneReusable
 * accepts the bar, pane holder, pages, generation and page index. It then records a SelectionState
 * on the bar with the candidate's reference and a viewport built from the pane's positions. It
 * also clears caps, marks input pending, moves layerIndex to the window start and reports the
 * selection to the bar's SelectionTracker.
 */
package app.keyboard;

import app.ime.session.Reference;
import app.ime.session.CandidateWindowBuffer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SelectCandidateAction extends kb.g_2 implements Function2 {
    public final CandidateWindowBuffer pages;
    public final kb.p_2 paneRef;
    public final int pageIndex;
    public final CandidateBar keyboardView;
    public final long generation;

    public SelectCandidateAction(CandidateBar keyboardView, kb.p_2 paneRef, CandidateWindowBuffer pages, long generation, int pageIndex) {
        super(2, kb.h_2.class, "select", "drawNineContinuousCandidates$select(Ldev/octopus/ime/engine/NineCandidatePages;Lkotlin/jvm/internal/Ref$ObjectRef;ILdev/octopus/ime/ui/KeyboardView;JIZ)V", 0);
        this.pages = pages;
        this.paneRef = paneRef;
        this.pageIndex = pageIndex;
        this.keyboardView = keyboardView;
        this.generation = generation;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {
        int index = ((Number) arg).intValue();
        boolean commit = ((Boolean) arg2).booleanValue();
        CandidateBar keyboardView = this.keyboardView;
        kb.p_2 paneRef = this.paneRef;
        CandidateWindowBuffer pages = this.pages;
        long generation = this.generation;
        int pageIndex = this.pageIndex;
        // A pane that no longer fits leaves the bar untouched, and Unit is still returned.
        if (CandidateBar.isPaneReusable(keyboardView, paneRef, pages, generation, pageIndex)) {
            Reference reference = pages.referenceAt(index);
            int windowStartIndex = reference.windowStartIndex();
            Object pane = paneRef.b;
            if (pane == null) {
                // The pane must be set; a null pane throws UninitializedPropertyAccessException
                // naming "pane".
                Intrinsics.throwUninitializedPropertyAccessException("pane");
                throw null;
            }
            int candidateY = ((CandidatePanel2) pane).getCandidateY();
            Object pane2 = paneRef.b;
            if (pane2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pane");
                throw null;
            }
            int candidateY2 = ((CandidatePanel2) pane2).getCandidateY();
            Object pane3 = paneRef.b;
            if (pane3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pane");
                throw null;
            }
            int readingY = ((CandidatePanel2) pane3).getReadingY();
            // The candidate Y is read twice from the same pane, once for the presentation and once
            // for the viewport.
            NinePresentation pageState = new NinePresentation(pages, candidateY2, readingY);
            CandidateViewport viewport = new CandidateViewport(windowStartIndex, candidateY, pageIndex, pageState);
            // The state holds the generation captured at construction, not the bar's value
            // incremented below.
            keyboardView.activeSlot = new SelectionState(reference, commit, viewport, generation);
            keyboardView.capsOn = false;
            keyboardView.inputPending = true;
            keyboardView.layerIndex = reference.windowStartIndex();
            // Pre-increment: the tracker receives the new window request token (the bar's
            // generation), which the page's reply must carry.
            long sequence = keyboardView.generation += 1L;
            SelectionTracker tracker = keyboardView.selectionTracker;
            int startIndex = reference.windowStartIndex();
            // The tracker also gets the pages' session id, write revision and the window start;
            // e.g. a bar at generation 7 passes 8.
            tracker.onSelect(pages.sessionId, pages.writeRevision, sequence, startIndex);
        }
        return Unit.INSTANCE;
    }
}
