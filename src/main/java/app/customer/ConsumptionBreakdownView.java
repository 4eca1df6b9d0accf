/*
 * Builds a vertical breakdown of consumption preferences, with each category's quantity and share,
 * in one of three display modes. Mode 0 draws a proportional colour band with a legend, mode 1
 * draws one row per category with a progress bar, and mode 2 draws a tree map. `render` rebuilds
 * every child view from `items`. With more than four categories it shows the first three plus one
 * "其他" (other) entry. In mode 1, when `expanded` is set, it also appends a full list of all
 * categories. If nothing is drawable, it shows an empty chart state in mode 2 and a text
 * placeholder otherwise.
 */
package app.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bridge.PluginUtils;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.functions.Action;
import app.http.ActionLambda;
import app.keyboard.ButtonStyle;
import app.keyboard.PanelState;
import app.keyboard.UiFactory;
import app.task.OrderComparator;
import dev.octopus.ime.resources.CustomerJsonUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class ConsumptionBreakdownView extends LinearLayout {
    public final List items;
    public final int displayMode;
    public final Action expandAction;
    public final UiFactory styler;
    /**
     * Four band colours. The fourth depends on the dark theme, and any index past 3 reuses that
     * fourth colour.
     */
    public final List bandColors;
    /**
     * When true, and only in mode 1 with more than four categories, `render` adds a row for every
     * category below the toggle button.
     */
    public boolean expanded;

    public ConsumptionBreakdownView(Context context, ArrayList items, int displayMode, CustomerAction expandAction) {
        super(context);
        Objects.requireNonNull(items);
        Objects.requireNonNull(expandAction);
        this.items = items;
        this.displayMode = displayMode;
        this.expandAction = expandAction;
        this.styler = new UiFactory(context);
        this.bandColors = ListUtils.listOf(new Integer[]{-638416300, -646993510, -644048442, this.styler.dark ? this.styler.dividerColor : -2236963});
        // Orientation 1 is vertical, so sections stack top to bottom.
        setOrientation(1);
        // Rendering in the constructor means the view is filled as soon as it is built.
        render();
    }

    /** Each preference as a slice with its share of the summed quantities (zero when the sum is zero). */
    public static ArrayList toSlices(List<PreferenceItem> preferences) {
        // Quantities are parsed as decimal strings, so a non-numeric quantity makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal total = BigDecimal.ZERO;
        for (PreferenceItem item : preferences) {
            total = total.add(new BigDecimal(item.quantity));
        }
        ArrayList slices = new ArrayList(preferences.size());
        for (PreferenceItem item : preferences) {
            // For quantities 2, 3 and 5 the total is 10 and the shares are 0.2, 0.3 and 0.5.
            // DECIMAL128 keeps cases like 1/3 from throwing for a non-terminating expansion, and
            // the zero-total check avoids division by zero.
            BigDecimal share = total.signum() == 0 ? BigDecimal.ZERO : new BigDecimal(item.quantity).divide(total, MathContext.DECIMAL128);
            slices.add(new Slice(item.name, share, item.quantity));
        }
        return slices;
    }

    public final void render() {
        // Clearing first lets `render` be called again without duplicating sections.
        removeAllViews();
        List categories = CustomerJsonUtils.sortedCategories(this.items);
        // Two separate lists are taken: `categories` keeps every category for the positive check
        // and the expanded details, while `list` may be replaced by the folded version.
        List list = CustomerJsonUtils.sortedCategories(this.items);
        // Keep the three leading categories and fold the rest into a single "other" entry.
        if (list.size() > 4) {
            BigDecimal othersQuantity = BigDecimal.ZERO;
            // Sums the quantities of every category after the third. For quantities 5, 4, 3, 2 and
            // 1 this gives 3 out of a total of 15.
            for (Object element : (Iterable) CollectionUtils.drop(list, 3)) {
                othersQuantity = othersQuantity.add(new BigDecimal(((Slice) element).quantity));
            }
            BigDecimal totalQuantity = BigDecimal.ZERO;
            for (Object element : list) {
                totalQuantity = totalQuantity.add(new BigDecimal(((Slice) element).quantity));
            }
            Collection leading = (Collection) CollectionUtils.take(list, 3);
            // The "other" share is its quantity over the total of all categories (3/15 = 0.2 in
            // the example), or zero when that total is zero. Its quantity is stored as a plain
            // string, like the other slices.
            list = CollectionUtils.sortedWith(CollectionUtils.plusElement(leading, new Slice("其他", Objects.requireNonNull(totalQuantity.signum() == 0 ? BigDecimal.ZERO : othersQuantity.divide(totalQuantity, MathContext.DECIMAL128)), Objects.requireNonNull(othersQuantity.toPlainString()))), new OrderComparator(5, new FieldComparator(6)));
        }

        // An empty list skips drawing and falls through to the placeholder.
        if (!list.isEmpty()) {
            List positiveCategories = new ArrayList();
            for (Object element : categories) {
                if (new BigDecimal(((Slice) element).quantity).signum() > 0) {
                    positiveCategories.add(element);
                }
            }
            // The breakdown is only drawn when some positive category is not the unmaintained one.
            boolean hasMaintained = false;
            for (Object element : positiveCategories) {
                if (!((Slice) element).name.equals("未维护")) {
                    hasMaintained = true;
                    break;
                }
            }
            // If every positive category is the unmaintained one, or none is positive, no chart is
            // drawn and the placeholder below is used.
            if (hasMaintained) {
                switch (this.displayMode) {
                    case 0: {
                        LinearLayout title2 = this.styler.createHorizontalLayout(16);
                        boolean dark = this.styler.dark;
                        title2.setTag("sspd.preferences.color.band");
                        List positiveDestinations2 = new ArrayList();
                        // Zero-quantity slices are left out of the band so they take no width.
                        for (Object element : list) {
                            if (new BigDecimal(((Slice) element).quantity).signum() > 0) {
                                positiveDestinations2.add(element);
                            }
                        }
                        int index = 0;
                        for (Object element : positiveDestinations2) {
                            Slice item = (Slice) element;
                            View segment = new View(getContext());
                            segment.setBackgroundColor(((Number) this.bandColors.get(index > 3 ? 3 : index)).intValue());
                            // Width 0 with weight equal to the share makes segment widths
                            // proportional: shares 0.5, 0.3 and 0.2 split the row 5:3:2, less the
                            // 1dp gaps.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, this.styler.dpToPx(12), item.share.floatValue());
                            if (index > 0) {
                                lp.leftMargin = this.styler.dpToPx(1);
                            }
                            title2.addView(segment, lp);
                            index++;
                        }
                        addView(title2, new LinearLayout.LayoutParams(-1, this.styler.dpToPx(12)));
                        LinearLayout title3 = this.styler.createHorizontalLayout(16);
                        // Gravity 48 is TOP, so legend columns of different heights align at the
                        // top.
                        title3.setGravity(48);
                        int legendIndex = 0;
                        // The legend iterates the full folded list, including zero-quantity
                        // slices.
                        for (Object element : list) {
                            Slice item = (Slice) element;
                            ViewGroup column = this.styler.createVerticalLayout(0);
                            LinearLayout vRow = this.styler.createHorizontalLayout(16);
                            View dot = new View(vRow.getContext());
                            dot.setBackgroundColor(((Number) this.bandColors.get(legendIndex > 3 ? 3 : legendIndex)).intValue());
                            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(this.styler.dpToPx(4), this.styler.dpToPx(12));
                            dotParams.rightMargin = this.styler.dpToPx(4);
                            vRow.addView(dot, dotParams);
                            vRow.addView(UiFactory.createTextView$default(this.styler, item.name, 11.0f, this.styler.secondaryTextColor, false, false, 0, 56));
                            column.addView(vRow);
                            // The unmaintained category shows only its count, never a share.
                            if (!item.name.equals("未维护")) {
                                TextView shareText = UiFactory.createTextView$default(this.styler, formatShare(item), 15.0f, dark ? this.styler.primaryTextColor : -11184811, false, true, 0, 40);
                                LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(-1, -2);
                                shareParams.topMargin = this.styler.dpToPx(8);
                                column.addView(shareText, shareParams);
                            }
                            TextView countText = UiFactory.createTextView$default(this.styler, formatCount(item), 11.0f, dark ? this.styler.secondaryTextColor : -6710887, false, false, 0, 56);
                            LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(-1, -2);
                            countParams.topMargin = this.styler.dpToPx(8);
                            column.addView(countText, countParams);
                            // Each legend column gets equal weight, so columns share the width
                            // evenly.
                            title3.addView(column, new LinearLayout.LayoutParams(0, -2, 1.0f));
                            legendIndex++;
                        }
                        // Mask 6 has bit value 2 set, so the 0 passed in is replaced by a 16dp top
                        // margin.
                        addSection(this, title3, 0, 6);
                        break;
                    }
                    case 1: {
                        int index = 0;
                        for (Object element : list) {
                            Slice item = (Slice) element;
                            LinearLayout row = this.styler.createHorizontalLayout(16);
                            boolean dark = this.styler.dark;
                            row.setMinimumHeight(this.styler.dpToPx(40));
                            String name = item.name;
                            // The accessibility description joins name, count and, except for the
                            // unmaintained category, the share, with full-width commas.
                            row.setContentDescription(name + "，" + formatCount(item) + (name.equals("未维护") ? "" : "，".concat(formatShare(item))));
                            row.addView(UiFactory.createTextView$default(this.styler, item.name, 13.0f, this.styler.dark ? this.styler.primaryTextColor : -11184811, false, true, 0, 40),
                                    new LinearLayout.LayoutParams(this.styler.dpToPx(40), -2));
                            // Progress bars use their own palette, again clamped to the fourth
                            // colour from index 3 on.
                            int color = ((Number) ListUtils.listOf(new Integer[]{-638416300, -8145496, -6514234, -4473925}).get(index > 3 ? 3 : index)).intValue();
                            SegmentedProgressView progress = new SegmentedProgressView(Objects.requireNonNull(getContext()), item.share.floatValue(), color);
                            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(0, this.styler.dpToPx(20), 1.0f);
                            progressParams.leftMargin = this.styler.dpToPx(12);
                            progressParams.rightMargin = this.styler.dpToPx(12);
                            row.addView(progress, progressParams);
                            ViewGroup column = this.styler.createVerticalLayout(0);
                            column.addView(UiFactory.createTextView$default(this.styler, formatCount(item), 13.0f, dark ? this.styler.primaryTextColor : -11184811, false, true, 0, 40));
                            if (!name.equals("未维护")) {
                                TextView shareText = UiFactory.createTextView$default(this.styler, formatShare(item), 11.0f, dark ? this.styler.secondaryTextColor : -6710887, false, false, 0, 56);
                                LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(-1, -2);
                                shareParams.topMargin = this.styler.dpToPx(2);
                                column.addView(shareText, shareParams);
                            }
                            // A fixed 52dp column keeps the count and share aligned across rows.
                            row.addView(column, new LinearLayout.LayoutParams(this.styler.dpToPx(52), -2));
                            // Mask 4 lacks bit value 2, so the given margin is kept: 0dp for the
                            // first row and 12dp between later rows.
                            addSection(this, row, index == 0 ? 0 : 12, 4);
                            index++;
                        }
                        break;
                    }
                    case 2: {
                        ArrayList positiveItems = new ArrayList();
                        for (Object element : list) {
                            if (new BigDecimal(((Slice) element).quantity).signum() > 0) {
                                positiveItems.add(element);
                            }
                        }
                        // The tree map gets only positive slices, at a fixed height of 168dp.
                        addView(new TreeMapView(Objects.requireNonNull(getContext()), positiveItems), new LinearLayout.LayoutParams(-1, this.styler.dpToPx(168)));
                        break;
                    }
                }
                // The toggle is offered only in row mode and only when folding happened, since it
                // tests the unfolded category count.
                if (categories.size() > 4 && this.displayMode == 1) {
                    // The label reads "collapse details" while expanded and "expand all details"
                    // otherwise.
                    String label = this.expanded ? "收起明细" : "展开全部明细";
                    TextView margin = UiFactory.createButton(this.styler, label, ButtonStyle.PLAIN, false, 13.0f, this.expandAction, new ActionLambda(6, this), 4);
                    margin.setTextColor(this.styler.secondaryTextColor);
                    margin.setTypeface(Typeface.DEFAULT);
                    LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(-1, this.styler.dpToPx(32));
                    lp4.topMargin = this.styler.dpToPx(16);
                    addView(margin, lp4);
                    if (this.expanded) {
                        // The detail rows use the unfolded `categories`, so categories folded into
                        // "other" and zero-quantity ones are listed too.
                        for (Object element : categories) {
                            Slice item = (Slice) element;
                            LinearLayout lRow = this.styler.createHorizontalLayout(16);
                            TextView leftText = UiFactory.createTextView$default(this.styler, item.name, 13.0f, this.styler.secondaryTextColor, false, false, 0, 56);
                            PluginUtils.addWeightedView(0, -2, 1.0f, lRow, leftText);
                            String detail = formatCount(item).concat(item.name.equals("未维护") ? "" : " · ".concat(formatShare(item)));
                            TextView detailText = UiFactory.createTextView$default(this.styler, detail, 13.0f, 0, false, false, 0, 60);
                            lRow.addView(detailText);
                            addSection(this, lRow, 0, 6);
                        }
                    }
                }
                // Returning here keeps the placeholder from being added under a drawn chart.
                return;
            }
        }
        if (this.displayMode == 2) {
            CommerceStateView empty = new CommerceStateView(Objects.requireNonNull(getContext()), PanelState.CHARTS, "暂无统计图表", null, 8);
            addView(empty, new LinearLayout.LayoutParams(-1, this.styler.dpToPx(154)));
        } else {
            // A non-empty list that reached this point has only unmaintained or non-positive
            // categories, so it shows "未维护" instead of the no-preference message.
            String message = list.isEmpty() ? "暂无有效消费偏好" : "未维护";
            addView(UiFactory.createTextView$default(this.styler, message, 13.0f, this.styler.secondaryTextColor, false, false, 0, 56));
        }
    }

    public static String formatShare(Slice item) {
        BigDecimal share = item.share;
        // Shares above 0 but below 0.01 read "小于1%". Otherwise the share is scaled to a whole
        // percent with half-up rounding: 0.125 gives "约13%", and 0 gives "约0%".
        return share.signum() > 0 && share.compareTo(new BigDecimal("0.01")) < 0
                ? "小于1%"
                : "约" + share.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    public static String formatCount(Slice item) {
        // Appends the piece unit "件" to the formatted quantity.
        return CustomerJsonUtils.formatQuantity(item.quantity).concat("件");
    }

    public static void addSection(ConsumptionBreakdownView consumptionBreakdownView, LinearLayout target, int topDp, int mask) {
        // Bit 2 of the mask selects the default top margin of 16dp.
        if ((mask & 2) != 0) {
            topDp = 16;
        }
        UiFactory styler = consumptionBreakdownView.styler;

        // Full width with wrapped height; only the top margin varies between sections.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = styler.dpToPx(topDp);
        consumptionBreakdownView.addView(target, lp);
    }
}
