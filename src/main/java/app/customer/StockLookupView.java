/*
 * Builds one of three horizontal or vertical rows, chosen by the constructor called and recorded
 * in kind. The stock panel (kind 2) groups entries into tabs by group key and picks the selected
 * tab. It then shows that tab's color-by-size stock, either as an inline matrix of TextViews or as
 * a ColorStockGridView for larger assortments. The label rows (kinds 0 and 1) add no logic at
 * build time; onMeasure caps their text widths using the objects stored in first, second and
 * third. The static helpers turn raw stock and in-transit strings into cell text.
 */
package app.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.keyboard.ButtonStyle;
import app.keyboard.ColorStockGridView;
import app.keyboard.EntryLookupFunction;
import app.keyboard.ConditionCheck;
import app.keyboard.Position;
import app.keyboard.ShopStock;
import app.keyboard.TabClickHandler;
import app.keyboard.TextDrawableButton;
import app.keyboard.ThemeColors;
import app.keyboard.UiFactory;
import app.octopus.GroupItem;
import app.state.Logger2;
import app.text.StringFormat;
import app.util3.AppUtils;
import mb.b_2;
import pb.h_2;
import wa.d_2;
import xa.i_2;
import xa.k_2;
import xa.l_2;
import xa.m_2;
import xa.x_2;

public final class StockLookupView extends LinearLayout {
    // 0: label/value row, 1: label with chips, 2: stock lookup panel
    public final int kind;
    /**
     * Meaning of first, second and third depends on kind: for 2 they are the ConditionCheck, the
     * Position and a UiFactory; for 1 the label TextView, the chip list and the
     * CustomerCellFactory; for 0 the label TextView, the value TextView and the CommerceView.
     * onMeasure casts them by kind, so a new kind must keep this mapping.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds the stock panel in this order: an optional tab row, an optional transit caption, then
     * a matrix or a grid for the selected tab. currentIndex is clamped rather than validated, and
     * clicks on a tab report its index through onIndexChange.
     */
    public StockLookupView(final Context termId, ShopStock items, int currentIndex, final ConditionCheck config, final Position onSizeChange, final CommerceHandler onIndexChange) {
        super(termId);
        this.kind = 2;
        this.first = config;
        this.second = onSizeChange;
        this.third = new UiFactory(termId);
        setOrientation(1);
        // Group the entries into one tab per stock point
        LinkedHashMap<String, List<GroupItem>> groups = new LinkedHashMap<>();
        // LinkedHashMap keeps first-seen order, so tab order follows the first appearance of each
        // group key in the entries.
        for (Object entry : (Iterable) items.getEntries()) {
            GroupItem item = (GroupItem) entry;
            String groupKey = item.getGroupKey();
            List<GroupItem> group = groups.get(groupKey);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(groupKey, group);
            }
            group.add(item);
        }
        List tabs = k_2.C0(groups.values());
        // A stock with no entries is rejected: after logging, throw null raises a
        // NullPointerException.
        if (tabs.isEmpty()) {
            Logger2.fail("Failed requirement.");
            throw null;
        }
        // For example, a currentIndex of 5 with 3 tabs selects tab 2, and -1 selects tab 0.
        int selectedIndex = AppUtils.clampInt(currentIndex, 0, tabs.size() - 1);
        // A single group gets no tab row at all.
        if (tabs.size() > 1) {
            LinearLayout tabRow = ((UiFactory) this.third).createHorizontalLayout(16);
            int tabIndex = 0;
            for (Object t : tabs) {
                int index = tabIndex + 1;
                if (tabIndex < 0) {
                    l_2.W();
                    throw null;
                }
                int index2 = tabIndex;
                List<GroupItem> it = (List<GroupItem>) t;
                UiFactory ui = (UiFactory) this.third;
                String groupName = ((GroupItem) k_2.i0(it)).getGroupName();
                // A group without a name falls back to the fixed stock-point label.
                if (groupName == null) {
                    groupName = "库存点";
                }
                TextDrawableButton view = UiFactory.createButton$default(ui, groupName, ButtonStyle.PLAIN, false, 12.0f, (ConditionCheck) this.first, new TabClickHandler(onIndexChange, index2), 4);
                view.setTag("lookup-stock-tab." + index2);
                // The selected tab differs from the others in text color, background color and the
                // flag passed to the rounded drawable.
                view.setSelected(index2 == selectedIndex);
                view.setTypeface(Typeface.DEFAULT);
                view.setPadding(ui.dpToPx(8), 0, ui.dpToPx(8), 0);
                view.setSingleLine(true);
                view.setTextColor(index2 == selectedIndex ? ui.getSelectedColor() : ui.getPrimaryTextColor());
                int pressedColor = index2 == selectedIndex ? ui.getPressedColor() : ui.getStrokeColor();
                int radius = index2 == selectedIndex ? 1 : 0;
                ThemeColors dark = new ThemeColors(ui.getDark());
                view.setBackground(ui.createRoundedDrawable(pressedColor, 16, radius, dark.muted));
                // Up to 3 tabs get width 0 and weight 1, so they share the row equally; 4 or more
                // get a fixed 120dp each with no weight.
                int width = tabs.size() > 3 ? ui.dpToPx(120) : 0;
                int height = ui.dpToPx(32);
                LayoutParams layoutParams2 = new LayoutParams(width, height, tabs.size() > 3 ? 0.0f : 1.0f);
                // Only gaps between tabs get an 8dp margin, so the last tab gets none.
                if (index2 < tabs.size() - 1) {
                    layoutParams2.rightMargin = ui.dpToPx(8);
                }
                tabRow.addView(view, layoutParams2);
                tabIndex = index;
            }
            // Many tabs scroll horizontally with a fixed width each
            if (tabs.size() > 3) {
                HorizontalScrollView view2 = new HorizontalScrollView(termId);
                view2.setTag("lookup-stock-tabs");
                view2.setHorizontalScrollBarEnabled(false);
                view2.addView(tabRow);
                addView(view2, new LayoutParams(-1, ((UiFactory) this.third).dpToPx(32)));
            } else {
                addView(tabRow, new LayoutParams(-1, ((UiFactory) this.third).dpToPx(32)));
            }
        }
        // From here on, only the selected tab's entries are used.
        List<GroupItem> current = (List<GroupItem>) tabs.get(selectedIndex);
        // When a tab row is shown, later sections get a 12dp top margin to separate them from it.
        boolean multiStore = tabs.size() > 1;
        final UiFactory ui = (UiFactory) this.third;
        HashSet seenColors = new HashSet<>();
        ArrayList<GroupItem> uniqueColors = new ArrayList<>();
        // Colors and sizes keep the order in which they first appear, and duplicates are dropped.
        // These lists become the matrix rows and columns.
        for (GroupItem element : current) {
            if (seenColors.add(element.getColorCode())) {
                uniqueColors.add(element);
            }
        }
        HashSet seenSizes = new HashSet<>();
        ArrayList<GroupItem> uniqueSizes = new ArrayList<>();
        for (GroupItem element : current) {
            if (seenSizes.add(element.getSizeCode())) {
                uniqueSizes.add(element);
            }
        }
        // Map capacity is derived from the entry count but is never below 16.
        int mapCapacity = x_2.L(m_2.X(current, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap<d_2, GroupItem> cellMap = new LinkedHashMap<>(mapCapacity);
        for (GroupItem it : current) {
            // Each cell is keyed by color code plus size code. A later entry with the same pair
            // replaces the earlier one.
            cellMap.put(new d_2(it.getColorCode(), it.getSizeCode()), it);
        }
        // Transit is shown if the stock itself has an in-transit value, or if any entry of the
        // selected tab has one.
        boolean hasTransit = items.inTransit != null;
        if (!hasTransit) {
            for (GroupItem element : current) {
                if (element.getInTransit() != null) {
                    hasTransit = true;
                    break;
                }
            }
        }
        if (hasTransit) {
            // The caption explains the "stock/in-transit" format used in the cells.
            TextView textView = UiFactory.createTextView$default(ui, "当前库存 / 调拨在途", 12.0f, ui.getSecondaryTextColor(), false, false, 0, 56);
            LayoutParams layoutParams3 = new LayoutParams(-1, ui.dpToPx(14));
            layoutParams3.setMargins(layoutParams3.leftMargin, multiStore ? ui.dpToPx(12) : 0, layoutParams3.rightMargin, layoutParams3.bottomMargin);
            addView(textView, layoutParams3);
        }
        // Small assortments fit into an inline matrix, larger ones use the scrollable grid
        if (uniqueColors.size() <= 12 && uniqueSizes.size() <= 6) {
            // The divider color shows through the 1dp gaps between cells and acts as grid lines.
            LinearLayout matrix = ui.createVerticalLayout(0);
            matrix.setTag("lookup-stock-matrix");
            matrix.setBackgroundColor(ui.getDividerColor());
            // Row -1 is the size header; each integer from the loop below is passed as a row index
            // into uniqueColors.
            addMatrixRow(matrix, this, uniqueSizes, cellMap, uniqueColors, hasTransit, -1);
            Iterator it2 = l_2.P(uniqueColors).iterator();
            while (it2.hasNext()) {
                int i = ((b_2) it2).nextInt();
                addMatrixRow(matrix, this, uniqueSizes, cellMap, uniqueColors, hasTransit, i);
            }
            LayoutParams layoutParams4 = new LayoutParams(-1, -2);
            layoutParams4.setMargins(layoutParams4.leftMargin, (hasTransit || multiStore) ? ui.dpToPx(12) : 0, layoutParams4.rightMargin, layoutParams4.bottomMargin);
            addView(matrix, layoutParams4);
            // The early return keeps the matrix path from also adding the grid below.
            return;
        }
        // For example, 13 colors or 7 sizes reach this grid path.
        Context context = getContext();
        // Missing color or size names use the same fallback labels as the matrix.
        ArrayList<String> colorLabels = new ArrayList<>(m_2.X(uniqueColors, 10));
        for (GroupItem it5 : uniqueColors) {
            colorLabels.add(it5.getColorName() != null ? it5.getColorName() : "未命名颜色");
        }
        ArrayList<String> sizeLabels = new ArrayList<>(m_2.X(uniqueSizes, 10));
        for (GroupItem it8 : uniqueSizes) {
            sizeLabels.add(it8.getSizeName() != null ? it8.getSizeName() : "均码");
        }
        EntryLookupFunction lookup = new EntryLookupFunction(cellMap, uniqueColors, uniqueSizes, hasTransit, this);
        ColorStockGridView colorStockGridView = new ColorStockGridView(context, colorLabels, sizeLabels, lookup, (ConditionCheck) this.first, (Position) this.second, new EntryLookupFunction(hasTransit, cellMap, uniqueColors, uniqueSizes, this));
        Context context2 = getContext();
        // Grid height depends on the context and the number of colors, and spans the full width.
        LayoutParams layoutParams5 = new LayoutParams(-1, ui.dpToPx(AppUtils.matrixHeightDp(context2, uniqueColors.size())));
        layoutParams5.setMargins(layoutParams5.leftMargin, (hasTransit || multiStore) ? ui.dpToPx(12) : 0, layoutParams5.rightMargin, layoutParams5.bottomMargin);
        addView(colorStockGridView, layoutParams5);
    }

    // Cell text: the stock, followed by "/in-transit" when transit quantities are shown
    public static final String stockText(boolean hasTransit, GroupItem item) {
        String result = "-";
        if (item == null) {
            return "-";
        }
        String inTransit = item.getInTransit();
        String stock = item.getStock();
        if (!hasTransit) {
            return formatNumber(stock);
        }
        if (stock != null) {
            boolean stockIsZero;
            try {
                stockIsZero = new BigDecimal(stock).signum() == 0;
            } catch (Throwable e) {
                stockIsZero = false;
            }
            if (!stockIsZero) {
                result = formatNumber(stock);
            }
        } else {
            result = formatNumber(stock);
        }
        if (inTransit != null) {
            boolean transitIsZero;
            try {
                transitIsZero = new BigDecimal(inTransit).signum() == 0;
            } catch (Throwable e) {
                transitIsZero = false;
            }
            if (transitIsZero) {
                return result;
            }
        }
        return StringFormat.concat(result, "/", formatNumber(inTransit));
    }

    // Normalizes a numeric text; placeholders become "-", non-numbers are returned trimmed
    public static final String formatNumber(String value) {
        // Blank text, dash variants and the listed placeholder words all map to "-", and so does
        // null.
        String trimmed = value != null ? h_2.E0(value).toString() : null;
        if (trimmed != null && !i_2.Y(new String[]{"", "未知", "无记录", "未返回", "—", "–", "--", "-"}).contains(trimmed)) {
            try {
                BigDecimal decimal = new BigDecimal(trimmed);
                // Any zero form such as "0.00" becomes "0"; other values lose trailing zeros and
                // are shown without exponent, so "1.500" gives "1.5" and "100" stays "100".
                // Unparseable text such as "abc" is returned trimmed.
                return (decimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : decimal.stripTrailingZeros()).toPlainString();
            } catch (Throwable e) {
                return trimmed;
            }
        }
        return "-";
    }

    /**
     * Returns false for null or unparseable text, so only a real non-zero number counts as in
     * transit.
     */
    public static final boolean isNonZero(String value) {
        if (value == null) {
            return false;
        }
        try {
            return new BigDecimal(value).signum() != 0;
        } catch (Throwable e) {
            return false;
        }
    }

    // Row -1 is the size header, column -1 the color label
    public static final void addMatrixRow(LinearLayout target, StockLookupView owner, ArrayList<GroupItem> sizes, LinkedHashMap<d_2, GroupItem> cellMap, ArrayList<GroupItem> colors, boolean hasTransit, int rowIndex) {
        // Columns run from -1 to sizes.size()-1. Cell (-1, -1) is the blank corner, row -1 holds
        // the size names and column -1 the color names. Body cells use stockText for the item at
        // that color and size, or "-" when no entry exists.
        UiFactory ui = (UiFactory) owner.third;
        LinearLayout rowView = ui.createHorizontalLayout(16);
        int size = sizes.size();
        for (int index = -1; index < size; index++) {
            GroupItem gridItem = ((rowIndex >= 0) && index >= 0) ? cellMap.get(new d_2(colors.get(rowIndex).getColorCode(), sizes.get(index).getSizeCode())) : null;
            String text = rowIndex < 0 ? index < 0 ? "" : sizes.get(index).getSizeName() != null ? sizes.get(index).getSizeName() : "均码" : index < 0 ? colors.get(rowIndex).getColorName() != null ? colors.get(rowIndex).getColorName() : "未命名颜色" : stockText(hasTransit, gridItem);
            // Body cells use 13sp text and header and label cells 11sp; gravity 17 centers the
            // text.
            float textSize = ((rowIndex >= 0) && index >= 0) ? 13.0f : 11.0f;
            TextView cell = UiFactory.createTextView$default(ui, text, textSize, ui.getPrimaryTextColor(), false, false, 0, 56);
            cell.setGravity(17);
            cell.setBackgroundColor(ui.getStrokeColor());
            if ((rowIndex >= 0) && index >= 0) {
                cell.setTag("lookup-stock-cell." + rowIndex + "." + index);
                // The span requires a non-zero transit value and a slash in the text. For example,
                // "5/2" colors only "2" in the icon color; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                if (hasTransit && isNonZero(gridItem != null ? gridItem.getInTransit() : null) && h_2.h0(text, '/')) {
                    // Highlight the in-transit part after the slash
                    SpannableString label = new SpannableString(text);
                    label.setSpan(new ForegroundColorSpan(ui.getIconColor()), h_2.q0(text, '/', 0, 6) + 1, text.length(), 33);
                    cell.setText(label);
                }
            }
            LayoutParams defaultLayoutParams = new LayoutParams(0, ui.dpToPx(20), 1.0f);
            // Every column except the last gets a 1dp right gap. Every row after the header gets a
            // 1dp top gap, and the divider color shows through these gaps.
            if (index < sizes.size() - 1) {
                defaultLayoutParams.setMargins(defaultLayoutParams.leftMargin, defaultLayoutParams.topMargin, ui.dpToPx(1), defaultLayoutParams.bottomMargin);
            }
            rowView.addView(cell, defaultLayoutParams);
        }
        LayoutParams linearLayout2 = new LayoutParams(-1, ui.dpToPx(20));
        linearLayout2.setMargins(linearLayout2.leftMargin, rowIndex >= 0 ? ui.dpToPx(1) : 0, linearLayout2.rightMargin, linearLayout2.bottomMargin);
        target.addView(rowView, linearLayout2);
    }

    @Override
    public void onMeasure(int desiredWidth, int desiredHeight) {
        switch (this.kind) {
            case 0: {
                // The label is measured at its natural width. The value's max width is whatever
                // remains, floored at 0. For example, width 300px, label 100px and 8dp = 16px give
                // 184px.
                View label = (TextView) this.first;
                label.measure(View.MeasureSpec.makeMeasureSpec(0, 0), desiredHeight);
                ((TextView) this.second).setMaxWidth(Math.max(0, View.MeasureSpec.getSize(desiredWidth) - label.getMeasuredWidth() - ((CommerceView) this.third).styler.dpToPx(8)));
                super.onMeasure(desiredWidth, desiredHeight);
                return;
            }
            case 1: {
                CustomerCellFactory host = (CustomerCellFactory) this.third;
                ArrayList chips = (ArrayList) this.second;
                // Widths are capped only when the parent gives a width, that is, when the mode is
                // not UNSPECIFIED.
                if (View.MeasureSpec.getMode(desiredWidth) != 0) {
                    int totalWidth = View.MeasureSpec.getSize(desiredWidth);
                    UiFactory ui = host.uiFactory;
                    // Starts at 4dp per chip, matching the left margin each chip gets in the kind
                    // 1 constructor.
                    int usedWidth = chips.size() * ui.dpToPx(4);
                    int chipsWidth = 0;
                    for (Object o : chips) {
                        TextView chip = (TextView) o;
                        // The earlier cap is cleared before measuring, so each chip reports its
                        // natural width at an exact 20dp height.
                        chip.setMaxWidth(Integer.MAX_VALUE);
                        chip.measure(0, View.MeasureSpec.makeMeasureSpec(ui.dpToPx(20), 1073741824));
                        chipsWidth += chip.getMeasuredWidth();
                    }
                    // 64dp stays reserved for the label. For example, at 2px per dp with 3 chips:
                    // 400px total minus 128 minus 24 in margins leaves 248px.
                    int available = totalWidth - ui.dpToPx(64) - usedWidth;
                    if (available < 0) {
                        available = 0;
                    }
                    // Chips share the space left for them evenly when they do not fit
                    int perLabel;
                    // Continuing the example, 300px of natural chip width exceeds 248, so each
                    // chip is capped at 248 / 3 = 82px. If the chips fit, the cap is the full
                    // width and has no effect.
                    if (chipsWidth > available && !chips.isEmpty()) {
                        perLabel = available / chips.size();
                    } else {
                        perLabel = totalWidth;
                    }
                    for (Object o : chips) {
                        TextView chip = (TextView) o;
                        chip.setMaxWidth(perLabel);
                        // Chips are measured again with AT_MOST the cap. Their real widths are
                        // added to the margins, and the label gets the remaining width, never
                        // below 0.
                        chip.measure(View.MeasureSpec.makeMeasureSpec(perLabel, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(ui.dpToPx(20), 1073741824));
                        usedWidth += chip.getMeasuredWidth();
                    }
                    ((TextView) this.first).setMaxWidth(Math.max(0, totalWidth - usedWidth));
                }
                super.onMeasure(desiredWidth, desiredHeight);
                return;
            }
            default:
                super.onMeasure(desiredWidth, desiredHeight);
                return;
        }
    }

    /**
     * Lays out a label at its content width and full height, followed by each chip at 20dp high
     * with a 4dp left margin; gravity 16 centers them vertically.
     */
    public StockLookupView(TextView labelView, ArrayList chips, CustomerCellFactory host, Context context) {
        super(context);
        this.kind = 1;
        this.first = labelView;
        this.second = chips;
        this.third = host;
        setOrientation(0);
        setGravity(16);
        addView(labelView, new LayoutParams(-2, -1));
        for (Object o : chips) {
            TextView chip = (TextView) o;
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, host.uiFactory.dpToPx(20));
            params.leftMargin = host.uiFactory.dpToPx(4);
            addView(chip, params);
        }
    }

    /**
     * Only stores the views; this constructor adds no children, and onMeasure relies on the label
     * and value being set here.
     */
    public StockLookupView(TextView labelView, TextView valueView, CommerceView owner, Context context) {
        super(context);
        this.kind = 0;
        this.first = labelView;
        this.second = valueView;
        this.third = owner;
        setOrientation(0);
        setGravity(16);
    }
}
