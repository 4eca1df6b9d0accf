/*
 * Two-argument callback bound to a layout and an order detail view. g casts its arguments to a
 * child View and an int gap, passes all four values to OrderDetailView.addWithBottomMargin, and
 * returns wa.k_2.a.
 */
package app.keyboard;

import android.view.View;
import android.widget.LinearLayout;

public final class RowAdder extends kb.g_2 implements jb.p_2 {

    public final LinearLayout layout;
    public final OrderDetailView insightView;

    public RowAdder(LinearLayout layout, OrderDetailView insightView) {
        super(2, kb.h_2.class, "add", "render$add(Landroid/widget/LinearLayout;Ldev/octopus/ime/ui/CustomerInsightView;Landroid/view/View;I)V", 0);
        this.layout = layout;
        this.insightView = insightView;
    }

    @Override
    public final Object g(Object child, Object index) {
        View v = (View) child;
        int gap = ((Number) index).intValue();
        OrderDetailView.addWithBottomMargin(layout, insightView, v, gap);
        return wa.k_2.a;
    }
}
