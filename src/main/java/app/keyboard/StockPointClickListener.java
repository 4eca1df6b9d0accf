package app.keyboard;

import android.view.View;

/**
 * Picks a stock point (store or warehouse) in the product lookup panel: a row of the picker
 * (kind 0, which also closes the picker) or a tab of the strip (kind 1). Clicks from a render
 * that is no longer current do nothing.
 */
public final class StockPointClickListener implements View.OnClickListener {
    public final View row;
    public final ProductLookupView view;
    public final int pointIndex;
    public final RedrawTask refresh;
    public final ConditionCheck gate;
    public final int kind;

    public StockPointClickListener(View row, ProductLookupView view, int pointIndex, RedrawTask refresh, ConditionCheck gate, int kind) {
        this.row = row;
        this.view = view;
        this.pointIndex = pointIndex;
        this.refresh = refresh;
        this.gate = gate;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        if (!row.isShown() || !((Boolean) gate.invoke()).booleanValue()) {
            return;
        }
        view.stockIndex = pointIndex;
        if (kind == 0) {
            view.pickerOpen = false;
        }
        refresh.b();
    }
}
