package app.keyboard;

import app.customer.CommerceHandler;

/** A stock point tab of the stock grid: reports its index to the grid's index callback. */
public final class TabClickHandler implements jb.a_2 {
    public final CommerceHandler onIndexChange;
    public final int index;

    public TabClickHandler(CommerceHandler onIndexChange, int index) {
        this.onIndexChange = onIndexChange;
        this.index = index;
    }

    @Override
    public final Object b() {
        onIndexChange.a(Integer.valueOf(index));
        return wa.k_2.a;
    }
}
