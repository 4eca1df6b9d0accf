/*
 * Renders stock for colour and size variants as a scrolling list. A fixed header shows the on-hand
 * and in-transit totals from the ShopStock, any extra message lines, an entry count and, when
 * there are no entries, an empty notice. InventoryAdapter supplies one list item per stock entry.
 * The constructor builds the header first and sets the adapter last, and createLabel and createRow
 * are the shared builders for header text lines and title-quantity rows.
 */
package app.keyboard;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.bridge.PluginUtils;
import app.util2.CommonUtils;

import java.util.List;

public final class ColorInventoryView extends ListView {
    public final UiFactory ui;

    public ColorInventoryView(final Context context, final ShopStock stock, final List<String> message) {
        super(context);
        this.ui = new UiFactory(context);
        setPadding(this.ui.dpToPx(8), 0, this.ui.dpToPx(8), this.ui.dpToPx(8));
        setDivider(null);
        setItemsCanFocus(false);
        setContentDescription("颜色尺码库存表");
        final LinearLayout header = this.ui.createVerticalLayout(0);
        header.setBackground(UiFactory.createDefaultDrawable(this.ui, this.ui.primaryColor, 0, 0, 0, 14));
        header.addView(createRow("现存库存", stock.quantity), new LinearLayout.LayoutParams(-1, this.ui.dpToPx(44)));
        header.addView(createRow("调拨在途", stock.inTransit), new LinearLayout.LayoutParams(-1, this.ui.dpToPx(44)));
        for (final String sku : message) {
            header.addView(createLabel(sku));
        }
        header.addView(createLabel("颜色尺码库存 · " + stock.entries.size() + " 条"));
        if (stock.entries.isEmpty()) {
            header.addView(createLabel("没有颜色尺码库存记录"));
        }
        // Passing false makes the header unselectable, so taps on it are not treated as item
        // clicks.
        addHeaderView(header, null, false);
        setAdapter(new InventoryAdapter(this, stock.entries));
    }

    public final TextView createLabel(final String value) {
        final TextView label = UiFactory.createTextView(this.ui, value, 14.0f, 0, false, false, 2, 28);
        label.setPadding(this.ui.dpToPx(12), this.ui.dpToPx(4), this.ui.dpToPx(12), this.ui.dpToPx(4));
        label.setMinHeight(this.ui.dpToPx(32));
        label.setGravity(16);
        return label;
    }

    public final LinearLayout createRow(final String title, final String qty) {
        final LinearLayout row = this.ui.createHorizontalLayout(16);
        row.setPadding(this.ui.dpToPx(12), 0, this.ui.dpToPx(12), 0);
        // Weight 1 with zero width lets the title absorb the spare width, which pushes the wrapped
        // quantity to the right edge.
        PluginUtils.addWeightedView(0, -1, 1f, row, UiFactory.createTextView(this.ui, title, 14.0f, 0, false, true, 0, 44));
        row.addView(UiFactory.createTextView(this.ui, CommonUtils.toPlainDecimal(qty), 16.0f, 0, true, false, 0, 52), new LinearLayout.LayoutParams(-2, -1));
        return row;
    }
}
