/*
 * Horizontal table row of four text cells for a ColorInventoryView. bind fills the cells and
 * switches the row between a plain style and an accented style, depending on whether accent is
 * null.
 */
package app.keyboard;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuadTextRow extends LinearLayout {
    public final ColorInventoryView host;
    public final ArrayList cells;

    public QuadTextRow(ColorInventoryView host) {
        super(host.getContext());
        this.host = host;
        ArrayList centers = new ArrayList(4);
        for (int index = 0; index < 4; index++) {
            TextView cell = UiFactory.createTextView(host.ui, "", 13.0f, 0, false, false, 2, 28);
            // The first two cells are left-aligned and vertically centred, and the last two are
            // fully centred. The first cell takes weight 1.3, so it is slightly wider.
            cell.setGravity(index < 2 ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
            addView(cell, new LinearLayout.LayoutParams(0, host.ui.dpToPx(40), index == 0 ? 1.3f : 1.0f));
            centers.add(cell);
        }
        this.cells = centers;
        setOrientation(HORIZONTAL);
        setMinimumHeight(host.ui.dpToPx(40));
        setPadding(host.ui.dpToPx(12), 0, host.ui.dpToPx(12), 0);
    }

    public final void bind(String accent, List values) {
        ColorInventoryView host = this.host;
        UiFactory textUi = host.ui;
        setContentDescription(accent);
        // With accent null, the row is hidden from accessibility (2 is
        // IMPORTANT_FOR_ACCESSIBILITY_NO) and each cell is exposed. With an accent, the row is
        // read as one item described by accent and its cells are hidden.
        setImportantForAccessibility(accent == null ? 2 : 1);
        UiFactory backgroundUi = host.ui;
        setBackground(UiFactory.createDefaultDrawable(backgroundUi, accent == null ? backgroundUi.strokeColor : backgroundUi.primaryColor, 0, 0, 0, 14));
        Iterator it = this.cells.iterator();
        int index = 0;
        while (it.hasNext()) {
            int nextIndex = index + 1;
            TextView textView = (TextView) it.next();
            // values needs at least four entries, one per cell, or get throws.
            String value = (String) values.get(index);
            textView.setText(value);
            textView.setImportantForAccessibility(accent == null ? 1 : 2);
            // Without an accent, all text is secondary. With one, cells from index 2 on use
            // iconColor when pb.p_2.e0 matches "-", accentColor when kb.i_2.a matches "未知"
            // (unknown), and primary text colour otherwise.
            textView.setTextColor(accent == null ? textUi.secondaryTextColor : index >= 2 && pb.p_2.e0(value, "-", false) ? textUi.iconColor : index >= 2 && kb.i_2.a(value, "未知") ? textUi.accentColor : textUi.primaryTextColor);
            index = nextIndex;
        }
    }
}
