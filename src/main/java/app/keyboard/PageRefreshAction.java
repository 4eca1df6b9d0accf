/*
 * When the CandidateBar pane for this request, buffer, id and page index is still reusable, this
 * clears capsOn and marks input as pending. It then asks colorScheme to refresh with the buffer's
 * session id and generation.
 */
package app.keyboard;

import app.ime.session.MsimeSnapshot;
import app.ime.session.CandidateWindowBuffer;

public final class PageRefreshAction extends kb.j_2 implements jb.a_2 {
    public final CandidateWindowBuffer pages;
    public final int pageIndex;
    public final MsimeSnapshot state;
    public final kb.p_2 request;
    public final CandidateBar view;
    public final long requestId;

    public PageRefreshAction(CandidateBar view, MsimeSnapshot state2, CandidateWindowBuffer pages2, kb.p_2 request2, long requestId2, int pageIndex2) {
        super(0);
        this.view = view;
        state = state2;
        pages = pages2;
        request = request2;
        requestId = requestId2;
        pageIndex = pageIndex2;
    }

    @Override
    public final Object b() {
        CandidateBar view = this.view;
        kb.p_2 request2 = request;
        CandidateWindowBuffer pages2 = pages;
        if (CandidateBar.isPaneReusable(view, request2, pages2, requestId, pageIndex)) {
            // generation is bumped only when capsOn actually changes, mirroring the single bump in
            // NineCandidateDrawAction.
            if (view.capsOn) {
                view.capsOn = false;
                view.generation += 1L;
            }
            view.inputPending = true;
            // The last argument is the negation of nineSingleCharacterOnly from the snapshot.
            view.colorScheme.onRefresh(pages2.sessionId, pages2.generation, !state.nineSingleCharacterOnly);
        }
        return wa.k_2.a;
    }
}
