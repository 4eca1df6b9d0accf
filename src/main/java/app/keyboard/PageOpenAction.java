/*
 * Deferred action that wraps a one-page move on an OrderDetailView in a CyclicPageStep and hands
 * it to RenderGoAction.invoke. The page index changes only when that step's b() runs.
 */
package app.keyboard;

public final class PageOpenAction extends kb.j_2 implements jb.a_2 {
    public final RenderGoAction loader;
    public final OrderDetailView state;
    public final ImageIndex page;
    public final boolean forward;
    public final int pageCount;

    public PageOpenAction(RenderGoAction actionChain, OrderDetailView state, ImageIndex page, boolean forward, int pageCount) {
        super(0);
        this.loader = actionChain;
        this.state = state;
        this.page = page;
        this.forward = forward;
        this.pageCount = pageCount;
    }

    @Override
    public final Object b() {
        boolean forward = this.forward;
        int pageCount = this.pageCount;
        // pageCount must be above zero by the time the step runs, because the step divides by it.
        CyclicPageStep step = new CyclicPageStep(this.state, this.page, forward, pageCount);
        this.loader.invoke(step);
        return wa.k_2.a;
    }

}
