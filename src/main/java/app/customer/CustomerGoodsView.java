/*
 * Builds a two-part goods table for the customer analysis screen. The left side is a fixed column
 * showing each row's identity: an optional photo, a name, and sometimes a code. The right side is
 * a horizontally scrollable block of six metric columns. The header and every data row go into
 * identityRows and valueRows in step, each through addSection, so both sides get the same row
 * heights and stay aligned. The first three metric headers are buttons that hand their metric key
 * to clickHandler. longHandler turns a row's photos into a view when grouping by style.
 */
package app.customer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import app.camera2.Utils;
import app.keyboard.ButtonStyle;
import app.keyboard.DateNormalizer;
import app.keyboard.UiFactory;
import app.task.DelayedAction;
import wa.d_2;
import xa.k_2;
import xa.l_2;

public final class CustomerGoodsView extends LinearLayout {
    /**
     * Scroll container that wraps valueRows; it is public and is also returned by getMetrics.
     */
    public final HorizontalScrollView metrics;

    public CustomerGoodsView(Context appContext, List<BusinessGoodsRow> rows, String groupMode, String sortField, PanelValidityTask enabledCheck, TextChangeHandler clickHandler, TextChangeHandler longHandler) {
        super(appContext);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(appContext);
        this.metrics = horizontalScrollView;
        setOrientation(0);
        UiFactory helper = new UiFactory(appContext);
        LinearLayout identityRows = helper.createVerticalLayout(0);
        LinearLayout valueRows = helper.createVerticalLayout(0);
        // Order matters: indexes 0 to 2 become sortable headers, and the per-row values built
        // further down must follow the same column order.
        List metricDefinitions = l_2.R(new d_2("quantity", "拿货数"), new d_2("amount", "拿货额"), new d_2("frequency", "拿货次数"), new d_2("lastDate", "最后拿货"), new d_2("returnQuantity", "退货数"), new d_2("returnAmount", "退货额"));
        // Corner header label: "class" and "color" get their own labels, and any other groupMode
        // falls through to the third label.
        addSection(helper, identityRows, makeCell(helper, groupMode.equals("class") ? "类别" : groupMode.equals("color") ? "颜色" : "货品", false), 24);
        LinearLayout linearLayout = helper.createHorizontalLayout(16);
        int sortHeaderIndex = 0;
        for (Object t : metricDefinitions) {
            int nextIndex = sortHeaderIndex + 1;
            if (sortHeaderIndex < 0) {
                l_2.W();
                throw null;
            }
            // The first value of each definition is the metric key (used in tags, click actions
            // and the sortField check), and the second is the visible header text.
            d_2 pair2 = (d_2) t;
            int index = sortHeaderIndex;
            String str = (String) pair2.a;
            String str2 = (String) pair2.b;
            // The first three metrics are sortable and rendered as buttons
            TextView textView = index < 3 ? UiFactory.createButton$default(helper, Utils.concat(str2, kb.i_2.a(str, sortField) ? " ▾" : ""), ButtonStyle.PLAIN, false, 12.0f, enabledCheck, new DelayedAction(3, clickHandler, str), 4) : makeCell(helper, str2, true);
            if (index < 3) {
                // Tag embeds the metric key, e.g. "customer.analysis.sort.amount", so each sort
                // header can be found by tag.
                textView.setTag("customer.analysis.sort." + str);
                textView.setPadding(0, 0, 0, 0);
                textView.setSingleLine(true);
            }
            // Every metric column is 80 dp wide; six columns give the 480 dp width that valueRows
            // gets inside the scroll view.
            linearLayout.addView(textView, new LayoutParams(helper.dpToPx(80), -1));
            sortHeaderIndex = nextIndex;
        }
        addSection(helper, valueRows, linearLayout, 24);
        int rowIndex = 0;
        for (BusinessGoodsRow row : rows) {
            int nextRowIndex = rowIndex + 1;
            if (rowIndex < 0) {
                l_2.W();
                throw null;
            }
            int index2 = rowIndex;
            LinearLayout rowLayout = helper.createHorizontalLayout(16);
            // Zero-based row position in the tag, e.g. the third row is
            // "customer.analysis.goods.row.2".
            rowLayout.setTag("customer.analysis.goods.row." + index2);
            // Only style grouping shows a 32 dp photo with a 4 dp gap before the text.
            if (groupMode.equals("style")) {
                View frontPhotoView = (View) longHandler.invoke(k_2.j0(row.getPhotos()));
                LayoutParams layoutParams = new LayoutParams(helper.dpToPx(32), helper.dpToPx(32));
                layoutParams.rightMargin = helper.dpToPx(4);
                rowLayout.addView(frontPhotoView, layoutParams);
            }
            LinearLayout identityColumn = helper.createVerticalLayout(0);
            String definedTextValue = row.getName();
            // Fallback name: in style mode the code, or a placeholder if the code is also null;
            // other modes use a different placeholder.
            if (definedTextValue == null) {
                definedTextValue = groupMode.equals("style") ? row.getCode() != null ? row.getCode() : "名称未返回" : "未维护";
            }
            TextView nameView = makeCell(helper, definedTextValue, false);
            nameView.setTextSize(12.0f);
            identityColumn.addView(nameView);
            // The code is shown as a second, smaller line only when both name and code exist. A
            // style row without a name already shows its code in the name slot, so it is not
            // repeated.
            if (row.getName() != null && row.getCode() != null) {
                TextView codeView = makeCell(helper, row.getCode(), false);
                codeView.setTextSize(11.0f);
                codeView.setTextColor(helper.getSecondaryTextColor());
                identityColumn.addView(codeView);
            }
            // Zero width with weight 1 lets the text column take whatever width the photo leaves.
            rowLayout.addView(identityColumn, new LayoutParams(0, -2, 1.0f));
            addSection(helper, identityRows, rowLayout, 8);
            // Values in the same order as metricDefinitions; a missing last date shows a dash
            // instead of a normalized date.
            List values = l_2.R(row.getQuantity().display(), row.getAmount().display(), row.getFrequency().display(), row.getLastDate() != null ? DateNormalizer.normalizeDate(row.getLastDate()) : "—", row.getReturnQuantity().display(), row.getReturnAmount().display());
            LinearLayout linearLayout2 = helper.createHorizontalLayout(16);
            Iterator it = values.iterator();
            while (it.hasNext()) {
                String str3 = (String) it.next();
                linearLayout2.addView(makeCell(helper, str3, true), new LayoutParams(helper.dpToPx(80), -1));
            }
            addSection(helper, valueRows, linearLayout2, 8);
            rowIndex = nextRowIndex;
        }
        this.metrics.setTag("customer.analysis.goods.metrics");
        this.metrics.setHorizontalScrollBarEnabled(true);
        // Fixed 480 dp width (6 × 80 dp) lets the content scroll sideways when the visible area is
        // narrower.
        this.metrics.addView(valueRows, new FrameLayout.LayoutParams(helper.dpToPx(480), -2));
        // Containers take the divider color and each child the primary color, so the 1 dp bottom
        // margin left by addSection shows through as a line between rows.
        identityRows.setBackgroundColor(helper.getDividerColor());
        valueRows.setBackgroundColor(helper.getDividerColor());
        for (Object section : l_2.R(identityRows, valueRows)) {
            LinearLayout linearLayout4 = (LinearLayout) section;
            int index3 = 0;
            int length = linearLayout4.getChildCount();
            while (index3 < length) {
                linearLayout4.getChildAt(index3).setBackgroundColor(helper.getPrimaryColor());
                index3++;
            }
        }
        // Identity column is fixed at 116 dp. The metrics take the remaining width by weight with
        // a 4 dp gap.
        addView(identityRows, new LayoutParams(helper.dpToPx(116), -2));
        LayoutParams layoutParams2 = new LayoutParams(0, -2, 1.0f);
        layoutParams2.leftMargin = helper.dpToPx(4);
        addView(this.metrics, layoutParams2);
    }

    /**
     * Every section is full width and 44 dp tall with a 1 dp bottom gap. The fixed height is what
     * keeps left and right rows level.
     */
    public static void addSection(UiFactory helper, LinearLayout target, View child, int lastMargin) {
        LayoutParams layoutParams = new LayoutParams(-1, helper.dpToPx(44));
        layoutParams.bottomMargin = helper.dpToPx(1);
        target.addView(child, layoutParams);
    }

    public static final TextView makeCell(UiFactory helper, String text, boolean centered) {
        TextView textView = UiFactory.createTextView$default(helper, text, 12.0f, helper.getPrimaryTextColor(), false, false, 1, 24);
        textView.setGravity(centered ? 17 : 16);
        return textView;
    }

    public final HorizontalScrollView getMetrics() {
        return this.metrics;
    }
}
