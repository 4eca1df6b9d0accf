/*
 * Lays out category slices as a treemap: one colored FrameLayout per slice, sized by the slices'
 * quantities, with labels chosen to suit each cell's size. The constructor creates the cells and a
 * cache of their last pixel sizes. onLayout computes positions in dp from the quantities and calls
 * layoutCell for each cell. layoutCell converts to pixels, rebuilds labels only when the cell's
 * size changed, and then measures and places the cell. Quantities are summed as BigDecimal.
 * formatRatio and formatCount supply both the labels and each cell's content description.
 */
package app.customer;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.camera2.Utils;
import app.keyboard.UiFactory;
import app.text.StringFormat;
import dev.octopus.ime.resources.CustomerJsonUtils;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import kb.i_2;
import wa.d_2;
import xa.k_2;
import xa.l_2;
import xa.m_2;

public final class TreeMapView extends ViewGroup {
    public final ArrayList<Slice> items;
    public final ArrayList<FrameLayout> cells;
    /**
     * Last pixel width and height given to each cell, one pair per slice. layoutCell checks it to
     * avoid rebuilding labels on every layout.
     */
    public final ArrayList<d_2> cellSizes;
    public final UiFactory helper;

    public TreeMapView(Context context, ArrayList<Slice> items) {
        super(context);
        this.items = items;
        this.helper = new UiFactory(context);
        ArrayList<FrameLayout> cells = new ArrayList<>(m_2.X(items, 10));
        int i6 = 0;
        Iterator<Slice> it = items.iterator();
        while (it.hasNext()) {
            Slice next = it.next();
            int i7 = i6 + 1;
            if (i6 < 0) {
                l_2.W();
                throw null;
            }
            Slice categoryStat = next;
            ArrayList<FrameLayout> arrayList = cells;
            FrameLayout cell = new FrameLayout(context);
            // The background palette has four entries indexed by min(position, 3), so every slice
            // from the fourth on shares the last color.
            cell.setBackgroundColor(((Number) l_2.R(new Integer[]{-203563, -2102043, -1448975, -1183501}).get(Math.min(i6, 3))).intValue());
            cell.setContentDescription(categoryStat.name + "，" + formatRatio(categoryStat) + "，" + formatCount(categoryStat));
            arrayList.add(cell);
            i6 = i7;
            cells = arrayList;
        }
        ArrayList<FrameLayout> result = cells;
        this.cells = result;
        Integer zero = 0;
        ArrayList<d_2> arrayList = new ArrayList<>(this.items.size());
        for (int i8 = 0; i8 < this.items.size(); i8++) {
            // Every cached size starts as 0 by 0, so the first layout that yields a nonzero size
            // builds the labels.
            arrayList.add(new d_2(zero, zero));
        }
        this.cellSizes = arrayList;
        setTag("sspd.preferences.category.treemap");
        setBackground(UiFactory.createDefaultDrawable(this.helper, -1, 16, 0, 0, 12));
        // Clipping to the outline keeps the cells within the background's outline.
        setClipToOutline(true);
        Iterator<FrameLayout> it2 = this.cells.iterator();
        while (it2.hasNext()) {
            addView(it2.next());
        }
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // Width is taken from the spec as given. Height asks for 168dp, subject to the parent's
        // spec through resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(i), resolveSize(this.helper.dpToPx(168), i2));
    }

    // The first cell fills the left column, the second sits at the top right and the rest share the row below it.
    @Override // android.view.ViewGroup
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (this.items.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // All geometry below is in dp and is converted to pixels in layoutCell.
        float width2 = getWidth() / density;
        float height = getHeight() / density;
        BigDecimal total = BigDecimal.ZERO;
        for (Slice categoryStat : (Iterable<? extends Slice>) this.items) {
            total = total.add(new BigDecimal(categoryStat.quantity));
        }
        // With no positive total, nothing is laid out, and the cells keep their previous bounds.
        if (total.signum() <= 0) {
            return;
        }
        float f = height;
        // The first cell's width is proportional to its share of the total, at least 96dp. It
        // leaves at least 96dp for the right side, or 166dp when there are four slices. A single
        // slice takes the full width.
        float f2 = this.items.size() == 4 ? 166.0f : 96.0f;
        // Example at 360 by 168dp with quantities 50, 20, 20, 10: the share gives 180dp, within
        // the cap of 360 - 166 = 194. The first cell is 179dp wide after the 1dp gap.
        float min = this.items.size() == 1 ? width2 : Math.min(Math.max(96.0f, new BigDecimal(((Slice) this.items.get(0)).quantity).divide(total, MathContext.DECIMAL64).floatValue() * width2), Math.max(96.0f, width2 - f2));
        layoutCell(density, this, 0, 0.0f, 0.0f, min - (this.items.size() > 1 ? 1 : 0), height);
        if (this.items.size() > 1) {
            float f3 = min + 1;
            float max = Math.max(0.0f, width2 - f3);
            BigDecimal total2 = BigDecimal.ZERO;
            for (Slice categoryStat3 : (Iterable<? extends Slice>) k_2.g0(this.items, 1)) {
                total2 = total2.add(new BigDecimal(categoryStat3.quantity));
            }
            // The second cell's height follows its share of the remaining quantity, between 56dp
            // and the height minus 92dp. With exactly two slices it takes the full height. In the
            // example, 20/50 of 168 gives 67.2dp, under the 76dp cap.
            float floatValue = total2.signum() == 0 ? 0.0f : new BigDecimal(((Slice) this.items.get(1)).quantity).divide(total2, MathContext.DECIMAL64).floatValue() * height;
            if (this.items.size() != 2) {
                f = Math.min(Math.max(56.0f, floatValue), height - 92);
            }
            layoutCell(density, this, 1, f3, 0.0f, max, f - (this.items.size() > 2 ? 1 : 0));
            if (this.items.size() > 2) {
                BigDecimal total3 = BigDecimal.ZERO;
                for (Slice categoryStat4 : (Iterable<? extends Slice>) k_2.g0(this.items, 2)) {
                    total3 = total3.add(new BigDecimal(categoryStat4.quantity));
                }
                // The third cell takes its share of the remaining width, held between 82dp and the
                // width minus 82dp. With three slices it fills the row. In the example, 20/30 of
                // 179dp gives about 119dp, capped at 97dp.
                float floatValue2 = (total3.signum() == 0 ? 0.0f : new BigDecimal(this.items.get(2).quantity).divide(total3, MathContext.DECIMAL64).floatValue()) * max;
                float min2 = this.items.size() == 3 ? max : Math.min(Math.max(82.0f, floatValue2), max - 82);
                float f4 = f3;
                int size = this.items.size();
                for (int i8 = 2; i8 < size; i8++) {
                    float f5 = i8 == 2 ? min2 : max - min2;
                    // The bottom row starts 1dp below the second cell, and every bottom cell
                    // except the last leaves a 2dp gap. In the example, the third cell is 95dp
                    // wide at x 181 and the fourth is 82dp at x 278, ending at 360.
                    layoutCell(density, this, i8, f4, f + 1, f5 - (i8 < this.items.size() - 1 ? 2 : 0), (height - f) - 1);
                    f4 += f5;
                }
            }
        }
    }

    /**
     * Converts a cell's dp rectangle to pixels by truncation, clamping negative sizes to 0, and
     * caches the pixel size. Labels are rebuilt only when the size differs from the cached pair. A
     * cell under 48dp wide or 32dp tall is left without labels. The cell is measured with exact
     * specs and laid out on every call, even when its labels are kept.
     */
    public static void layoutCell(float f, TreeMapView treeMapView, int i, float f2, float f3, float f4, float f5) {
        TreeMapView treeMapView2 = treeMapView;
        int i2 = (int) (f2 * f);
        int i3 = (int) (f3 * f);
        int max = (int) (Math.max(0.0f, f4) * f);
        int max2 = (int) (Math.max(0.0f, f5) * f);
        if (!i_2.a(treeMapView2.cellSizes.get(i), new d_2(Integer.valueOf(max), Integer.valueOf(max2)))) {
            treeMapView2.cellSizes.set(i, new d_2(Integer.valueOf(max), Integer.valueOf(max2)));
            FrameLayout cell = treeMapView2.cells.get(i);
            UiFactory helper = treeMapView2.helper;
            cell.removeAllViews();
            float f6 = treeMapView2.getResources().getDisplayMetrics().density;
            float f7 = max / f6;
            float f8 = max2 / f6;
            if (!(f7 < 48.0f) && !(f8 < 32.0f)) {
                Slice categoryStat = treeMapView2.items.get(i);
                // Text color comes from a second four-entry palette indexed by min(index, 3). The
                // first cell's labels sit 16dp in from the edge, the others 12dp.
                Object obj = l_2.R(new Integer[]{-5416658, -11176089, -8754797, -7629151}).get(Math.min(i, 3));
                int intValue = ((Number) obj).intValue();
                int i4 = i == 0 ? 16 : 12;
                String str = categoryStat.name;
                // A slice with exactly this name gets only its name label, whatever the cell size.
                if (str.equals("未维护")) {
                    addLabel(treeMapView2, cell, max, i4, f6, str, 13.0f, true, 16.0f, 20, intValue);
                } else if (i == 0) {
                    addLabel(treeMapView2, cell, max, i4, f6, str, 13.0f, true, 16.0f, 20, intValue);
                    // The first cell shows ratio and count only when it is at least 88dp tall,
                    // placed 60dp and 30dp above its bottom.
                    if (f8 >= 88.0f) {
                        addLabel(treeMapView2, cell, max, i4, f6, formatRatio(categoryStat), 15.0f, true, f8 - 60, 24, -3840203);
                        addLabel(treeMapView2, cell, max, i4, f6, formatCount(categoryStat), 11.0f, false, f8 - 30, 16, -4878987);
                    }
                } else if (i == 1 && f7 >= 160.0f && f8 < 100.0f) {
                    float f9 = (f8 - 20) / 2;
                    TextView addLabel2 = (TextView) addLabel(treeMapView2, cell, max, i4, f6, str, 13.0f, true, f9, 20, intValue);
                    // The name is narrowed by 124dp to leave room for the 88dp box and the
                    // margins.
                    int labelWidth = max - helper.dpToPx(124);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(labelWidth < 0 ? 0 : labelWidth, helper.dpToPx(20));
                    layoutParams.leftMargin = helper.dpToPx(i4);
                    layoutParams.topMargin = helper.dpToPx((int) f9);
                    addLabel2.setLayoutParams(layoutParams);
                    String str2 = StringFormat.join3(formatRatio(categoryStat), "  ", formatCount(categoryStat));
                    // Spans start after the ratio and its two-space separator, so only the count
                    // part is styled with the smaller size and other color. For a four-character
                    // ratio they start at index 6.
                    int length = formatRatio(categoryStat).length() + 2;
                    SpannableString spannableString = new SpannableString(str2);
                    spannableString.setSpan(new AbsoluteSizeSpan(11, true), length, spannableString.length(), 33);
                    spannableString.setSpan(new ForegroundColorSpan(-1940291988), length, spannableString.length(), 33);
                    spannableString.setSpan(new TypefaceSpan("sans-serif"), length, spannableString.length(), 33);
                    TextView addLabel3 = UiFactory.createTextView(treeMapView2.helper, spannableString, 13.0f, -10912148, false, true, 0, 40);
                    addLabel3.setGravity(8388629);
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(helper.dpToPx(88), helper.dpToPx(20));
                    layoutParams2.leftMargin = max - helper.dpToPx(100);
                    layoutParams2.topMargin = (int) (f9 * f6);
                    cell.addView(addLabel3, layoutParams2);
                } else {
                    addLabel(treeMapView2, cell, max, i4, f6, str, 13.0f, true, 12.0f, 20, intValue);
                    // In the general case, the ratio and count color depends on the index: one for
                    // the second cell, one for the third, one for all later cells.
                    int color = i == 1 ? -10912148 : i == 2 ? -8228712 : -7563101;
                    // The ratio needs 60dp of height and the count 88dp, so a cell between 32 and
                    // 60dp tall shows only its name.
                    if (f8 >= 60.0f) {
                        addLabel(treeMapView2, cell, max, i4, f6, formatRatio(categoryStat), 13.0f, true, 36.0f, 20, color);
                    }
                    if (f8 >= 88.0f) {
                        addLabel(treeMapView2, cell, max, i4, f6, formatCount(categoryStat), 11.0f, false, f8 - 26.0f, 16, color);
                    }
                }
            }
        }
        // Runs on every call, so a cell is repositioned even when its size and labels are
        // unchanged.
        treeMapView2.cells.get(i).measure(android.view.View.MeasureSpec.makeMeasureSpec(max, 1073741824), android.view.View.MeasureSpec.makeMeasureSpec(max2, 1073741824));
        treeMapView2.cells.get(i).layout(i2, i3, i2 + max, i3 + max2);
    }

    /**
     * A share above zero but below 0.01 gets a fixed text. Any other share, including zero,
     * becomes a whole percent rounded half up: 0.456 gives 46 between the prefix and "%".
     */
    public static String formatRatio(Slice stat) {
        BigDecimal share = stat.share;
        if (share.signum() > 0 && share.compareTo(new BigDecimal(".01")) < 0) {
            return "小于1%";
        }
        return Utils.concatThree("约", share.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toPlainString(), "%");
    }

    public static String formatCount(Slice stat) {
        // The formatted quantity is followed by a unit suffix.
        return CustomerJsonUtils.formatNumber(stat.quantity).concat("件");
    }

    /**
     * Adds a label as wide as the cell minus the inset on each side (never negative) and i dp
     * tall. It is placed inset dp from the left and f2 dp from the top. The label is returned so
     * callers can replace its layout.
     */
    public static TextView addLabel(TreeMapView view, FrameLayout parent, int width, int inset, float density, String str, float f, boolean bold, float f2, int i, int color) {
        TextView textView = UiFactory.createTextView(view.helper, str, f, color, false, bold, 0, 40);
        UiFactory helper = view.helper;
        int labelWidth = width - helper.dpToPx(inset * 2);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(labelWidth < 0 ? 0 : labelWidth, helper.dpToPx(i));
        layoutParams.leftMargin = helper.dpToPx(inset);
        layoutParams.topMargin = (int) (f2 * density);
        parent.addView(textView, layoutParams);
        return textView;
    }
}
