/*
 * Feeds a list of StockGridView rows backed by a ColorStockGridView, with one more row than the
 * grid has row items. Each position serves as its own item and id. getView reuses a recycled
 * StockGridView when one is offered and sets its row index, tag and height, which comes from
 * columnSize.
 */
package app.keyboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public final class StockRowAdapter extends BaseAdapter {
    public final ColorStockGridView gridView;

    public StockRowAdapter(ColorStockGridView stockView) {
        this.gridView = stockView;
    }

    @Override
    public final int getCount() {
        // With 0 row items the list still shows 1 row.
        return this.gridView.rowItems.size() + 1;
    }

    @Override
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        parent.getClass();
        // A recycled view of any other type is ignored and a new row view is created.
        StockGridView stockView = view instanceof StockGridView ? (StockGridView) view : null;
        ColorStockGridView stockView2 = this.gridView;
        StockGridView stockView3 = stockView == null ? new StockGridView(stockView2) : stockView;
        // A reused view that showed a different row drops its focused and hovered indices to -1,
        // so that highlight state does not carry over to the new row.
        if (stockView3.selectedColor != i) {
            stockView3.focusedIndex = -1;
            stockView3.hoveredIndex = -1;
        }
        stockView3.selectedColor = i;
        stockView3.setTag("lookup-stock-large-row." + i);
        // Width -1 is MATCH_PARENT, and the height comes from the grid's size for this row.
        stockView3.setLayoutParams(new AbsListView.LayoutParams(-1, stockView2.columnSize(i)));
        stockView3.invalidate();
        return stockView3;
    }
}
