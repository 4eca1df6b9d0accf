/*
 * Defers a page step: b() wraps its captured view, page, direction and count in a CyclicPageStep
 * and passes that to the loader's invoke.
 */
package app.keyboard;

public final class PageOpenAction extends kb.j_2 implements jb.a_2 {
    public final RenderGoAction loader;
    public final OrderDetailView state;
    public final ImageIndex page;
    public final boolean previous;
    public final int pageCount;

    public PageOpenAction(RenderGoAction actionChain, OrderDetailView state, ImageIndex page, boolean previous, int pageCount) {
        super(0);
        this.loader = actionChain;
        this.state = state;
        this.page = page;
        this.previous = previous;
        this.pageCount = pageCount;
    }

    @Override
    public final Object b() {
        boolean previous = this.previous;
        int pageCount = this.pageCount;
        CyclicPageStep step = new CyclicPageStep(this.state, this.page, previous, pageCount);
        // This method never writes viewState itself; the change comes from the step's b(),
        // whenever the loader calls it.
        this.loader.invoke(step);
        return wa.k_2.a;
    }

}
