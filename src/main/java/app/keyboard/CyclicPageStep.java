/*
 * Steps an order detail view one image forward or back, wrapping at both ends, by replacing the
 * owner's viewState when b() runs.
 */
package app.keyboard;

public final class CyclicPageStep extends kb.j_2 implements jb.a_2 {
    public final OrderDetailView owner;
    public final ImageIndex page;
    public final boolean previous;
    public final int pageCount;

    public CyclicPageStep(OrderDetailView owner, ImageIndex page, boolean previous, int pageCount) {
        super(0);
        this.owner = owner;
        this.page = page;
        this.previous = previous;
        this.pageCount = pageCount;
    }

    @Override
    public final Object b() {
        OrderDetailView owner = this.owner;
        ImageIndex ym = this.page;
        boolean previous = this.previous;
        int pageCount = this.pageCount;
        // Step by one and wrap around at both ends
        int target = (ym.index + (previous ? -1 : 1) + pageCount) % pageCount;
        owner.viewState = new ImageIndex(ym.order, target);
        return wa.k_2.a;
    }
}
