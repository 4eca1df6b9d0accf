/*
 * Builds a read-only Android view of one sale document from a BusinessDocumentDetail, in one of
 * two layouts that the constructor chooses. The flat layout is built inline in the constructor. It
 * shows pairs of header fields, then one summary row per group of lines (style or row, plus
 * price), each followed by a colour-by-size quantity table inside a horizontal scroll view. The
 * card layout comes from renderDetails, which can be called again. It shows logistics, header,
 * customer, document info and payment cards, then one product card per bundle of lines, with
 * expandable spec rows. renderDetails reads expandedRows by bundle position and stamps the buttons
 * it creates with a new refreshCount id. Static helpers turn decimal strings into display text:
 * they sum, round to two places half up and drop trailing zeros.
 */
package app.customer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevia.bazhuayu.R;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.keyboard.ButtonStyle;
import app.keyboard.DateNormalizer;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;
import app.util2.CommonUtils;
import app.iterators.IterableCursor;
import app.functions.Action;
import app.functions.Consumer;
import app.runtime.AdaptedFunction;
import kotlin.jvm.internal.FunctionBase;
import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import app.collections.CollectionUtils3;
import app.collections.IndexedItem;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.tuples.Pair2;
import app.text.StringFormat;
import app.text.StringUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A vertical LinearLayout whose children all come from the constructor or from renderDetails; it
 * adds no children itself at any other time.
 */
public final class SaleDocumentView extends android.widget.LinearLayout {
    /**
     * Source data for both layouts; renderDetails reads it again on every call, so it reflects
     * whatever the object holds at that moment.
     */
    public final BusinessDocumentDetail document;
    /**
     * Click action for the logistics-track button; when null the button is not created, but the
     * logistics lines still show.
     */
    public final Action trackingAction;
    /**
     * Either action2 or null, fixed at construction; each render invokes it again and adds the
     * View it returns.
     */
    public final Action headerSource;
    public final FunctionBase itemLayoutSource;
    /**
     * Positions of the product cards, in renderDetails bundle order, that are drawn expanded; this
     * class only reads it.
     */
    public final Set<Integer> expandedRows;
    /**
     * Copied from uiBuilder.strokeColor; used as the fill for table cells and for expanded spec
     * rows.
     */
    public final int backgroundColor;
    public final UiFactory uiBuilder;
    /**
     * Cast to Consumer at each use; it is given a photo URL or null and must return a View, which
     * is added directly.
     */
    public final FunctionBase imageLoader;
    /**
     * Incremented at the start of each renderDetails pass; the new value identifies that pass to
     * the ValidityCheck objects it creates.
     */
    public long refreshCount;

    /**
     * action2 is only used as the header when document sharing is enabled. action3 and consumer
     * are cast without checks, so they must be FunctionBase (a function reference, a lambda), the second also
     * a Consumer. Otherwise construction or image loading fails with ClassCastException.
     */
    public SaleDocumentView(Context context, BusinessDocumentDetail detail, Action action, Action action2, Action action3, Set<Integer> set, Consumer consumer) {
        super(context);
        this.document = detail;
        this.trackingAction = action;
        this.itemLayoutSource = (FunctionBase) action3;
        this.expandedRows = set;
        this.imageLoader = (FunctionBase) consumer;
        this.uiBuilder = new UiFactory(context);
        // From here on, both layouts test only headerSource, so a disabled sharing setting hides
        // the header even when action2 is given.
        this.headerSource = (action2 == null || !CommonUtils.isDocumentShareEnabled(context)) ? null : action2;
        this.backgroundColor = uiBuilder.strokeColor;
        // 1 is LinearLayout.VERTICAL; every child below stacks top to bottom.
        setOrientation(1);
        // The flat layout is used when the header is not canonical or the tab is ORDERING; the
        // return at the end of this branch keeps renderDetails from also running.
        if (!detail.canonicalHeader || detail.tab == OrderType.ORDERING) {
            if (this.headerSource != null) {
                // In the flat layout the header is invoked once and becomes the first child.
                addView((View) this.headerSource.invoke());
            }
            String number = detail.number;
            String numberText = "\u5355\u53f7: " + (number != null ? number : "未返回");
            String date = detail.date;
            // addPairRow receives this view twice: once as the source of uiBuilder styling, once
            // as the parent the row is added to.
            addPairRow(this, this, numberText, "\u65e5\u671f: " + (date != null ? DateNormalizer.normalizeDate(date) : "未返回"));
            // formatAmount appends the unit only when a value exists; a null value shows the
            // placeholder without a unit.
            addPairRow(this, this, "\u603b\u6570: " + formatAmount(detail.quantity, "件"), "\u603b\u989d: " + formatAmount(detail.amount, "元"));
            addPairRow(this, this, "\u5b9e\u6536: " + formatAmount(detail.paid, "元"), "\u672c\u5355\u7ed3\u4f59: " + formatAmount(detail.balance, "元"));
            String customerName = detail.customerName;
            String customerText = "客户: " + (customerName != null ? customerName : "未返回");
            String shop = detail.shop;
            addPairRow(this, this, customerText, "\u95e8\u5e97: " + (shop != null ? shop : "未返回"));
            String status = detail.status;
            // Status and payment description are added only when non-null; an empty string still
            // adds an empty text line.
            if (status != null) {
                addView(createText(this, status, 12.0f, 0, 12));
            }
            String paymentDescription = detail.paymentDescription;
            if (paymentDescription != null) {
                addView(createText(this, paymentDescription, 12.0f, 0, 12));
            }
            // Lines are grouped by style (or row index) together with their price
            Iterable detailIterable = (Iterable) detail.lines;
            // LinkedHashMap keeps groups in the order of their first line, so the summary rows
            // follow document order.
            LinkedHashMap destination = new LinkedHashMap();
            IterableCursor cursor = new IterableCursor(detailIterable.iterator());
            while (cursor.source.hasNext()) {
                Object next = cursor.next();
                IndexedItem indexedValue = (IndexedItem) next;
                BusinessDocumentLine line = (BusinessDocumentLine) indexedValue.value;
                String groupPrefix = line.styleId;
                if (groupPrefix == null) {
                    // A line without a style id gets a key built from "row:" and its own index, so
                    // it never merges with any other line.
                    groupPrefix = Utils.appendInt(indexedValue.index, "row:");
                }
                // The key joins prefix, ":" and the raw price string, so one style sold at two
                // prices gives two groups; for example, style A at 10 and at 12 becomes keys
                // "A:10" and "A:12".
                String groupKey = StringFormat.concat(groupPrefix, ":", line.price.value);
                Object group = destination.get(groupKey);
                if (group == null) {
                    group = new ArrayList();
                    destination.put(groupKey, group);
                }
                ((List) group).add(next);
            }
            for (List lineIterable : (Collection<List>) destination.values()) {
                ArrayList indexedValues = new ArrayList(CollectionUtils2.collectionSizeOrDefault(lineIterable, 10));
                for (IndexedItem item : (Iterable<IndexedItem>) lineIterable) {
                    indexedValues.add((BusinessDocumentLine) item.value);
                }
                // Groups are created only when a line is added, so first() never sees an empty
                // list; this first line supplies photo, name, code and unit price for the whole
                // group.
                BusinessDocumentLine businessDocumentLine = (BusinessDocumentLine) CollectionUtils.first(indexedValues);
                LinearLayout summaryRow = uiBuilder.createHorizontalLayout(48);
                Object photos = businessDocumentLine.photos;
                String code = businessDocumentLine.code;
                // The image view gets the first photo URL, or null when there are no photos, and
                // is sized to a 64dp square.
                summaryRow.addView((View) ((Consumer) this.imageLoader).invoke(CollectionUtils.firstOrNull((List) photos)), new LinearLayout.LayoutParams(uiBuilder.dpToPx(64), uiBuilder.dpToPx(64)));
                LinearLayout textColumn = uiBuilder.createVerticalLayout(0);
                String title = businessDocumentLine.name;
                if (title == null) {
                    // The title falls back to the code and then to the placeholder, so a line with
                    // neither still shows text.
                    title = code == null ? "未返回" : code;
                }
                textColumn.addView(createText(this, title, 15.0f, 0, 8));
                if (code == null) {
                    // An empty code still adds the secondary line, which keeps the row height the
                    // same for every group.
                    code = "";
                }
                textColumn.addView(createText(this, code, 13.0f, uiBuilder.secondaryTextColor, 4));
                String format = businessDocumentLine.price.formatted();
                ArrayList qtyList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(indexedValues, 10));
                Iterator qtyIterator = indexedValues.iterator();
                while (qtyIterator.hasNext()) {
                    qtyList.add(((BusinessDocumentLine) qtyIterator.next()).quantity);
                }
                // Shows the group's unit price times its summed quantity; sumAmounts returns the
                // placeholder if any quantity value is null.
                textColumn.addView(createText(this, "\u00a5" + format + " × " + sumAmounts(qtyList) + " 件", 13.0f, 0, 12));
                // Zero width with weight 1 gives the text column all the width left between the
                // image and the amount text.
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                textParams.leftMargin = this.uiBuilder.dpToPx(8);
                summaryRow.addView(textColumn, textParams);
                ArrayList amountList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(indexedValues, 10));
                Iterator amountIterator = indexedValues.iterator();
                while (amountIterator.hasNext()) {
                    amountList.add(((BusinessDocumentLine) amountIterator.next()).amount);
                }
                // Right-hand text is the group total, the sum of each line's amount; for example,
                // amounts "59.5" and "40.5" give "100".
                summaryRow.addView(createText(this, "\u00a5" + sumAmounts(amountList), 13.0f, 0, 12));
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                rowParams.topMargin = this.uiBuilder.dpToPx(12);
                rowParams.bottomMargin = this.uiBuilder.dpToPx(8);
                addView(summaryRow, rowParams);
                ArrayList sizeList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(indexedValues, 10));
                for (Object orangeColor : indexedValues) {
                    String size = ((BusinessDocumentLine) orangeColor).size;
                    if (size == null) {
                        size = "未返回";
                    }
                    sizeList.add(size);
                }
                // Passing through a set removes duplicate sizes, so each size gets exactly one
                // column.
                List<String> sizesList = CollectionUtils.toList(CollectionUtils.toSet(sizeList));
                ArrayList colorList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(indexedValues, 10));
                for (Object redColor : indexedValues) {
                    String color = ((BusinessDocumentLine) redColor).color;
                    if (color == null) {
                        color = "未返回";
                    }
                    colorList.add(color);
                }
                // Null colours were mapped to the same placeholder as above, so colour lookups in
                // the table match these entries.
                List<String> colorsList = CollectionUtils.toList(CollectionUtils.toSet(colorList));
                // Quantity table: one column per size, one row per colour
                LinearLayout tableLayout = this.uiBuilder.createVerticalLayout(0);
                Collection headerRow = (Collection) CommonUtils.singletonList("");
                // Header row: an empty corner cell, then one cell per size.
                addCellRow(this, tableLayout, CollectionUtils.plus(headerRow, sizesList));
                for (String c : colorsList) {
                    Collection rowCells = (Collection) CommonUtils.singletonList(c);
                    ArrayList amountList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(sizesList, 10));
                    for (String sizeName : sizesList) {
                        ArrayList matchingLines = new ArrayList();
                        for (Object candidate : indexedValues) {
                            BusinessDocumentLine blueColor = (BusinessDocumentLine) candidate;
                            String lineColor = blueColor.color;
                            // Null colour and size are replaced with the same placeholder used
                            // when building sizesList and colorsList; without this, lines missing
                            // either value would never match a cell.
                            if (lineColor == null) {
                                lineColor = "未返回";
                            }
                            if (lineColor.equals(c)) {
                                String lineSize = blueColor.size;
                                if (lineSize == null) {
                                    lineSize = "未返回";
                                }
                                if (lineSize.equals(sizeName)) {
                                    matchingLines.add(candidate);
                                }
                            }
                        }
                        String cellText;
                        // A dash marks a colour-size pair with no line; several lines with the
                        // same pair are added together by sumAmounts.
                        if (matchingLines.isEmpty()) {
                            cellText = "—";
                        } else {
                            ArrayList amountList3 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(matchingLines, 10));
                            Iterator matchIterator = matchingLines.iterator();
                            while (matchIterator.hasNext()) {
                                amountList3.add(((BusinessDocumentLine) matchIterator.next()).quantity);
                            }
                            cellText = sumAmounts(amountList3);
                        }
                        amountList2.add(cellText);
                    }
                    addCellRow(this, tableLayout, CollectionUtils.plus(rowCells, amountList2));
                }
                HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getContext());
                // The table can be wider than the screen, so it scrolls sideways without a visible
                // bar.
                horizontalScrollView.setHorizontalScrollBarEnabled(false);
                horizontalScrollView.addView(tableLayout);
                // The listener gets the sizes and the table and runs on every layout change of the
                // scroll view.
                horizontalScrollView.addOnLayoutChangeListener(new WidthSyncListener(this, sizesList, tableLayout));
                addView(horizontalScrollView, new LinearLayout.LayoutParams(-1, -2));
            }
            String remark = detail.remark;
            if (remark != null) {
                // A remark that is empty or only whitespace counts as absent here, whereas the
                // card layout drops only empty remarks.
                if (StringUtils.isBlank(remark)) {
                    remark = null;
                }
                if (remark != null) {
                    addView(createText(this, "\u5907\u6ce8: " + remark, 12.0f, 0, 12));
                }
            }
            return;
        }
        renderDetails();
    }

    /**
     * The amount text plus the unit, or the bare placeholder when the value is null; for example,
     * a formatted "12.5" with the unit for pieces becomes "12.5" followed by that unit.
     */
    public static final String formatAmount(Amount amount, String str) {
        return amount.value != null ? amount.formatted() + str : "未返回";
    }

    /**
     * Adds one table row: each string becomes a centred cell of equal weight, 32dp tall, with 1dp
     * right and bottom margins that leave gaps between cells.
     */
    public static final void addCellRow(SaleDocumentView detailView, LinearLayout parent, ArrayList cells) {
        UiFactory factory = detailView.uiBuilder;
        LinearLayout cellRow = factory.createHorizontalLayout(16);
        Iterator it = cells.iterator();
        while (it.hasNext()) {
            TextView cell = createText(detailView, (String) it.next(), 12.0f, 0, 12);
            // 17 is Gravity.CENTER.
            cell.setGravity(17);
            cell.setBackground(UiFactory.createDefaultDrawable(detailView.uiBuilder, detailView.backgroundColor, 0, 0, 0, 12));
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, factory.dpToPx(32), 1.0f);
            cellParams.rightMargin = factory.dpToPx(1);
            cellParams.bottomMargin = factory.dpToPx(1);
            cellRow.addView(cell, cellParams);
        }
        parent.addView(cellRow);
    }

    /**
     * Adds a row of two equal halves, each width 0 with weight 1, followed by a 4dp bottom margin.
     */
    public static final void addPairRow(SaleDocumentView detailView, SaleDocumentView parent, String left, String right) {
        LinearLayout pairRow = detailView.uiBuilder.createHorizontalLayout(48);
        PluginUtils.addWeightedView(0, -2, 1.0f, pairRow, createText(detailView, left, 12.0f, 0, 12));
        pairRow.addView(createText(detailView, right, 12.0f, 0, 12), new LinearLayout.LayoutParams(0, -2, 1.0f));
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        rowParams.bottomMargin = detailView.uiBuilder.dpToPx(4);
        parent.addView(pairRow, rowParams);
    }

    /**
     * i2 is a bit mask. Bit 2 replaces f with 13sp, bit 8 replaces colour i with primaryTextColor,
     * and a clear bit 4 passes true as the fifth argument. For example, flags 12 keep f and use
     * the primary colour, flags 4 keep both f and i, and flags 14 force 13sp, which is why callers
     * pass 0.0f with 14.
     */
    public static TextView createText(SaleDocumentView detailView, String str, float f, int i, int i2) {
        return UiFactory.createTextView(detailView.uiBuilder, str, (i2 & 2) != 0 ? 13.0f : f, (i2 & 8) != 0 ? detailView.uiBuilder.primaryTextColor : i, (i2 & 4) == 0, false, 3, 16);
    }

    /**
     * Returns the placeholder if any value is null. Otherwise it adds all values as BigDecimal,
     * rounds to two places half up and drops trailing zeros. For example, "1.5" plus "2.255" is
     * 3.755, which gives "3.76", and "1.10" plus "0.90" gives "2". An empty list gives "0". A
     * value that is not a decimal number makes new BigDecimal throw NumberFormatException.
     */
    public static String sumAmounts(ArrayList arrayList) {
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if (((Amount) it.next()).value == null) {
                    return "未返回";
                }
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        Iterator amounts = arrayList.iterator();
        while (amounts.hasNext()) {
            Amount amount = (Amount) amounts.next();
            total = total.add(new BigDecimal(Objects.requireNonNull(amount.value)));
        }
        String totalPlain = total.toPlainString();
        BigDecimal rounded = new BigDecimal(totalPlain).setScale(2, RoundingMode.HALF_UP);
        // Zero is replaced by a scale-0 zero so it always prints as "0", not as "0.00".
        BigDecimal normalizedBigDecimal = rounded.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : rounded.stripTrailingZeros();
        String plain = normalizedBigDecimal.toPlainString();
        return plain != null ? plain : "—";
    }

    /**
     * Same text as sumAmounts, but returns null for an empty list or for any null value; callers
     * use the null to leave a line out instead of printing the placeholder or "0".
     */
    public static String sumAmountsOrNull(ArrayList arrayList) {
        if (!arrayList.isEmpty()) {
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    if (((Amount) it.next()).value == null) {
                        return null;
                    }
                }
            }
            return sumAmounts(arrayList);
        }
        return null;
    }

    /**
     * Adds a full-width child to this view, with an 8dp top margin for every child except the
     * first.
     */
    public final void addFullWidth(View view) {
        LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(-1, -2);
        if (getChildCount() > 0) {
            fullWidthParams.topMargin = this.uiBuilder.dpToPx(8);
        }
        addView(view, fullWidthParams);
    }

    /**
     * Like addFullWidth, but for any layout and with a top margin of i dp; the first child of that
     * layout gets no margin.
     */
    public final void addWithTopMargin(LinearLayout layout, View view, int i) {
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(-1, -2);
        if (layout.getChildCount() > 0) {
            marginParams.topMargin = this.uiBuilder.dpToPx(i);
        }
        layout.addView(view, marginParams);
    }

    /**
     * Creates a vertical card with i dp top padding, i2 dp bottom padding, 8dp side padding and a
     * background drawable built from primaryColor.
     */
    public final LinearLayout createCard(int i, int i2) {
        LinearLayout card = this.uiBuilder.createVerticalLayout(0);
        card.setBackground(UiFactory.createDefaultDrawable(this.uiBuilder, this.uiBuilder.primaryColor, 8, 0, 0, 12));
        card.setPadding(this.uiBuilder.dpToPx(8), this.uiBuilder.dpToPx(i), this.uiBuilder.dpToPx(8), this.uiBuilder.dpToPx(i2));
        return card;
    }

    /**
     * Returns iconColor; used for highlighted figures such as piece counts, totals and unit
     * prices.
     */
    private final int getRed() {
        return this.uiBuilder.iconColor;
    }

    /**
     * Returns outlineColor; used for the logistics text and the track button.
     */
    private final int getBlue() {
        return this.uiBuilder.outlineColor;
    }

    /**
     * This method can be called again: it clears every child and rebuilds from document and
     * expandedRows. Each call takes a new id from refreshCount, which goes to the ValidityCheck
     * given to the buttons.
     */
    public final void renderDetails() {
        // The id is taken before the views are cleared; buttons built in this pass get this id
        // through ValidityCheck, while buttons from earlier passes hold older ids.
        long id = this.refreshCount + 1;
        this.refreshCount = id;
        // Clearing first keeps repeated calls from stacking a second copy of the cards.
        removeAllViews();
        BusinessDocumentDetail docData = this.document;
        List logistics = docData.logistics;
        Amount docQuantity = docData.quantity;
        List lineIterable = docData.lines;
        // The logistics card appears only when the list is non-empty; each entry becomes one
        // two-colour line, 4dp below the previous one.
        if (!logistics.isEmpty()) {
            LinearLayout trackingCard = createCard(8, 8);
            trackingCard.setTag("document.sale.logistics");
            Iterator logisticsIterator = ((Iterable) docData.logistics).iterator();
            while (logisticsIterator.hasNext()) {
                addWithTopMargin(trackingCard, createSpannedText(new Pair2("物流：", this.uiBuilder.secondaryTextColor), new Pair2((String) logisticsIterator.next(), getBlue())), 4);
            }
            if (this.trackingAction != null) {
                // The ValidityCheck here is built with mode 1 and the product toggles with mode 0,
                // both with the same pass id.
                TextDrawableButton trackingButton = UiFactory.createButton(this.uiBuilder, "查看物流轨迹", ButtonStyle.PLAIN, false, 13.0f, new ValidityCheck(this, id, 1), this.trackingAction, 4);
                trackingButton.setTag("documents.logistics");
                // 8388629 is Gravity.END combined with CENTER_VERTICAL.
                trackingButton.setGravity(8388629);
                trackingButton.setTextColor(getBlue());
                trackingButton.setMinimumHeight(this.uiBuilder.dpToPx(44));
                addWithTopMargin(trackingCard, trackingButton, 4);
            }
            addFullWidth(trackingCard);
        }
        Action headerShareView = this.headerSource;
        if (headerShareView != null) {
            // Unlike the flat layout, the header is placed after the logistics card and is invoked
            // again on every render.
            addFullWidth((View) headerShareView.invoke());
        }
        String customerName = docData.customerName;
        // The customer card is added only when a name exists; there is no placeholder here.
        if (customerName != null) {
            LinearLayout ghostBox = createCard(12, 12);
            ghostBox.addView(createText(this, customerName, 14.0f, 0, 12));
            addFullWidth(ghostBox);
        }
        LinearLayout infoCard = createCard(8, 8);
        infoCard.setTag("document.sale.info");
        // Flags 14 force 13sp and the primary colour, so the 0.0f size is never used.
        infoCard.addView(createText(this, "单据信息", 0.0f, 0, 14));
        LinearLayout infoRow = this.uiBuilder.createHorizontalLayout(48);
        int primaryTextColor = this.uiBuilder.primaryTextColor;
        int secondaryTextColor = this.uiBuilder.secondaryTextColor;
        Pair2 staffLabel = new Pair2("店员：", secondaryTextColor);
        String staff = docData.staff;
        // A dash is the fallback in the card layout, where the flat layout uses the placeholder
        // text.
        if (staff == null) staff = "—";
        PluginUtils.addWeightedView(0, -2, 1.0f, infoRow, createSpannedText(staffLabel, new Pair2(staff, primaryTextColor)));
        Pair2 datePair = new Pair2("日期：", secondaryTextColor);
        String date = docData.date;
        String dateText = date != null ? DateNormalizer.normalizeDate(date) : "—";
        TextView dateView = createSpannedText(datePair, new Pair2(dateText, primaryTextColor));
        LinearLayout.LayoutParams dateLp = new LinearLayout.LayoutParams(0, -2, 1.0f);
        // The 8dp left margin separates the date half from the staff half of the row.
        dateLp.leftMargin = this.uiBuilder.dpToPx(8);
        infoRow.addView(dateView, dateLp);
        addWithTopMargin(infoCard, infoRow, 8);
        String remark = docData.remark;
        if (remark != null) {
            // Only an empty remark is dropped; a whitespace-only remark is still shown here.
            if (remark.length() <= 0) {
                remark = null;
            }
            if (remark != null) {
                addWithTopMargin(infoCard, createSpannedText(new Pair2("备注：", secondaryTextColor), new Pair2(remark, primaryTextColor)), 8);
            }
        }
        addFullWidth(infoCard);
        // Lines of one style are shown as one product; lines without a style are grouped by their visible attributes
        LinkedHashMap lineBundle = new LinkedHashMap();
        IterableCursor cursor = new IterableCursor(lineIterable.iterator());
        while (cursor.source.hasNext()) {
            Object nextElement = cursor.next();
            IndexedItem mockClient = (IndexedItem) nextElement;
            BusinessDocumentLine line = (BusinessDocumentLine) mockClient.value;
            String styleId = line.styleId;
            String code = line.code;
            Object bundleKey;
            if (styleId != null) {
                bundleKey = "style:".concat(styleId);
            } else {
                bundleKey = ListUtils.listOf(code, line.name, line.price.value, CollectionUtils.firstOrNull(line.getPhotos()),
                        (code == null || code.length() == 0) ? Integer.valueOf(mockClient.index) : null);
            }
            Object bundle = lineBundle.get(bundleKey);
            if (bundle == null) {
                bundle = new ArrayList();
                lineBundle.put(bundleKey, bundle);
            }
            ((List) bundle).add(nextElement);
        }
        // Bundles in first-appearance order; a bundle's position in this list becomes its card
        // index in tags and in expandedRows, so a change to the grouping shifts which cards appear
        // expanded.
        ArrayList cacheKey = new ArrayList(CollectionUtils2.collectionSizeOrDefault(lineBundle.values(), 10));
        for (List bundle : (Iterable<List>) lineBundle.values()) {
            ArrayList matchingLines = new ArrayList(CollectionUtils2.collectionSizeOrDefault(bundle, 10));
            for (IndexedItem dummyData : (Iterable<IndexedItem>) bundle) {
                matchingLines.add((BusinessDocumentLine) dummyData.value);
            }
            cacheKey.add(matchingLines);
        }
        ArrayList<String> aggregateLog = new ArrayList<>();
        // Collects non-empty style ids and non-empty codes, one entry per qualifying line, for the
        // style count computed below.
        for (BusinessDocumentLine trackingName : (Iterable<BusinessDocumentLine>) lineIterable) {
            String styleValue = trackingName.styleId;
            if (styleValue == null || styleValue.length() <= 0) {
                styleValue = null;
            }
            if (styleValue != null) {
                aggregateLog.add(styleValue);
            }
        }
        ArrayList<String> codeList = new ArrayList<>();
        for (BusinessDocumentLine cacheKeyBusinessLine : (Iterable<BusinessDocumentLine>) lineIterable) {
            String codeValue = cacheKeyBusinessLine.code;
            String nonEmptyCode = (codeValue == null || codeValue.length() <= 0) ? null : codeValue;
            if (nonEmptyCode != null) {
                codeList.add(nonEmptyCode);
            }
        }
        // Distinct style count, by style id when every line has one, otherwise by code when no line has a style id
        Integer styleCount = !lineIterable.isEmpty()
                ? aggregateLog.size() == lineIterable.size()
                    ? Integer.valueOf(CollectionUtils.toList(CollectionUtils.toSet(aggregateLog)).size())
                    : aggregateLog.isEmpty() && codeList.size() == lineIterable.size()
                        ? Integer.valueOf(CollectionUtils.toList(CollectionUtils.toSet(codeList)).size())
                        : null
                : null;
        LinearLayout paymentCard = createCard(8, 8);
        paymentCard.setTag("document.sale.payment");
        paymentCard.addView(createText(this, "支付信息", 0.0f, 0, 14));
        // The summary is built as text and colour pairs that createSpannedText joins into one
        // line; it always starts with the label.
        ArrayList summaryParts = ListUtils.arrayListOf(new Pair2("总额：", secondaryTextColor));
        // The piece count part is added only when the document quantity has a value.
        if (docQuantity.value != null) {
            CollectionUtils3.addAll((Iterable) ListUtils.listOf(
                    new Pair2("共", primaryTextColor),
                    new Pair2(docQuantity.formatted(), getRed()),
                    new Pair2("件", primaryTextColor)), summaryParts);
        }
        // For example, lines with styles A, A and B give "(2" plus the style unit; a mix of styled
        // and unstyled lines gives a null count, and the part is left out.
        if (styleCount != null) {
            summaryParts.add(new Pair2(StringFormat.format(styleCount.intValue(), " (", "款)"), secondaryTextColor));
        }
        Amount docAmount = docData.amount;
        if (docAmount.value != null) {
            CollectionUtils3.addAll((Iterable) ListUtils.listOf(
                    new Pair2("  " + docAmount.formatted(), getRed()),
                    new Pair2("元", primaryTextColor)), summaryParts);
        }
        // Method keys found in this map get a display label; payments whose method is not in the
        // map are left out of the summary.
        Map paymentLabels = MapUtils.mapOf(
                new Pair2("wechat", "微信"), new Pair2("alipay", "支付宝"), new Pair2("cash", "现金"),
                new Pair2("card", "刷卡"), new Pair2("remit", "汇款"), new Pair2("agency", "代收"),
                new Pair2("scan", "扫码支付"), new Pair2("stored_value", "储值"));
        Iterable payments = (Iterable) docData.payments;
        ArrayList payMethodsList = new ArrayList();
        for (Object payment : payments) {
            BusinessPaymentMethod guardListElement = (BusinessPaymentMethod) payment;
            String methodLabel = (String) paymentLabels.get(guardListElement.method);
            String methodText = methodLabel != null ? StringFormat.concat(methodLabel, ":", guardListElement.amount.formatted()) : null;
            if (methodText != null) {
                payMethodsList.add(methodText);
            }
        }
        // An empty list joins to an empty string, which skips the parenthesised payment part.
        String paymentSummaryText = CollectionUtils.joinToString(payMethodsList, "、", null, null, null, 62);
        if (paymentSummaryText.length() > 0) {
            summaryParts.add(new Pair2(Utils.concatThree(" (", paymentSummaryText, ")"), secondaryTextColor));
        }
        // A size of 1 means only the label was added, with no count, amount or payments, so the
        // placeholder fills the line.
        if (summaryParts.size() == 1) {
            summaryParts.add(new Pair2("未返回", secondaryTextColor));
        }
        Pair2[] summaryArray = (Pair2[]) summaryParts.toArray(new Pair2[0]);
        addWithTopMargin(paymentCard, createSpannedText(Arrays.copyOf(summaryArray, summaryArray.length)), 8);
        addFullWidth(paymentCard);
        // With no lines, a centred empty-state text 120dp tall is shown; the loop below then adds
        // no cards.
        if (cacheKey.isEmpty()) {
            TextView emptyText = createText(this, "暂无货品明细", 13.0f, secondaryTextColor, 4);
            emptyText.setGravity(17);
            emptyText.setMinimumHeight(this.uiBuilder.dpToPx(120));
            addFullWidth(emptyText);
        }
        Iterator loopIterator = cacheKey.iterator();
        // Counter for each bundle's zero-based position, stored in cacheStyleId.
        int sumAmounts = 0;
        while (loopIterator.hasNext()) {
            Iterable prefetchList = (Iterable) loopIterator.next();
            List matchingLogs = (List) prefetchList;
            int cacheStyleId = sumAmounts;
            sumAmounts++;
            // Guards against the counter wrapping negative after Integer.MAX_VALUE bundles.
            if (cacheStyleId < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            // One card per bundle, tagged with its position so its views can be found again.
            final LinearLayout rowLayout = createCard(12, 16);
            rowLayout.setTag("document.sale.product." + cacheStyleId);
            BusinessDocumentLine firstLine = (BusinessDocumentLine) CollectionUtils.first(matchingLogs);
            LinearLayout detailLayout = this.uiBuilder.createVerticalLayout(0);
            // The bundle's first line supplies the code and name, and the card shows fallback text
            // when the code is null.
            String prodName = firstLine.code != null ? firstLine.code : "货号未返回";
            detailLayout.addView(createText(this, prodName, 13.0f, 0, 8));
            String productName = firstLine.name;
            if (productName != null) {
                if (productName.length() <= 0) {
                    productName = null;
                }
                if (productName != null) {
                    addWithTopMargin(detailLayout, createText(this, productName, 12.0f, secondaryTextColor, 4), 4);
                }
            }
            ArrayList subQuantities = new ArrayList(CollectionUtils2.collectionSizeOrDefault(matchingLogs, 10));
            Iterator quantityIterator = matchingLogs.iterator();
            while (quantityIterator.hasNext()) {
                subQuantities.add(((BusinessDocumentLine) quantityIterator.next()).quantity);
            }
            // The quantity line appears only when every line in the bundle has a quantity value.
            String subTotalQty = sumAmountsOrNull(subQuantities);
            if (subTotalQty != null) {
                addWithTopMargin(detailLayout, createSpannedText(new Pair2("数量：" + subTotalQty, secondaryTextColor)), 4);
            }
            ArrayList prices = new ArrayList();
            for (Object priceLine : matchingLogs) {
                BusinessDocumentLine calcAmount = (BusinessDocumentLine) priceLine;
                String priceValue = calcAmount.price.value;
                // Lines with a null price are skipped here; the size check below then drops the
                // price label for the whole bundle.
                BigDecimal biPrice = priceValue != null ? new BigDecimal(priceValue) : null;
                if (biPrice != null) {
                    prices.add(biPrice);
                }
            }
            String priceLabel = null;
            // Prices show as a range only when all are present; for example, 39.9 and 45 give
            // "39.9~45", while equal prices give a single value.
            if (prices.size() == matchingLogs.size()) {
                BigDecimal minPrice = (BigDecimal) CollectionUtils.minOrNull(prices);
                if (minPrice != null) {
                    Comparable maxValue = CollectionUtils.maxOrNull(prices);
                    BigDecimal maxPrice = (BigDecimal) maxValue;
                    String mPlain = minPrice.toPlainString();
                    // Uses the same two-place HALF_UP rounding and zero handling as sumAmounts.
                    BigDecimal minPrinc = new BigDecimal(mPlain).setScale(2, RoundingMode.HALF_UP);
                    if (minPrinc.signum() == 0) minPrinc = new BigDecimal(BigInteger.ZERO, 0);
                    else minPrinc = minPrinc.stripTrailingZeros();
                    String mStr = minPrinc.toPlainString();
                    if (mStr == null) mStr = "—";

                    // compareTo ignores scale, so 10 and 10.00 count as one price and no range is
                    // shown.
                    String valueCheckString = minPrice.compareTo(maxPrice) == 0 ? "" :
                        "~" + (new BigDecimal(maxPrice.toPlainString()).setScale(2, RoundingMode.HALF_UP).signum() == 0
                            ? new BigDecimal(BigInteger.ZERO, 0) : new BigDecimal(maxPrice.toPlainString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
                        ).toPlainString();

                    priceLabel = mStr + valueCheckString;
                }
            }
            ArrayList calcGroup = new ArrayList();
            if (priceLabel != null) {
                calcGroup.add(new Pair2("单价：" + priceLabel, getRed()));
            }
            ArrayList totalAmounts = new ArrayList(CollectionUtils2.collectionSizeOrDefault(matchingLogs, 10));
            for (Object tc : matchingLogs) {
                totalAmounts.add(((BusinessDocumentLine) tc).amount);
            }
            String calcLabel = sumAmountsOrNull(totalAmounts);
            if (calcLabel != null) {
                // The total gets leading spaces only when a price part comes before it on the same
                // line.
                String totalString = StringFormat.concat(calcGroup.isEmpty() ? "合计：" : "  合计：", calcLabel, "元");
                calcGroup.add(new Pair2(totalString, secondaryTextColor));
            }
            if (!calcGroup.isEmpty()) {
                Pair2[] calcArray = (Pair2[]) calcGroup.toArray(new Pair2[0]);
                addWithTopMargin(detailLayout, createSpannedText(Arrays.copyOf(calcArray, calcArray.length)), 4);
            }
            // Expanded state is read by bundle position; ToggleHandler receives the current state,
            // this view and that position.
            final boolean isExpanded = this.expandedRows.contains(Integer.valueOf(cacheStyleId));
            String aRowsToShow = isExpanded ? "收起" : "展开";
            TextDrawableButton layoutButtons = UiFactory.createButton(this.uiBuilder, aRowsToShow, ButtonStyle.PLAIN, false, 12.0f, new ValidityCheck(this, id, 0), new ToggleHandler(isExpanded, this, cacheStyleId, 0), 4);
            layoutButtons.setTag("document.sale.toggle." + cacheStyleId);
            layoutButtons.setContentDescription(isExpanded ? "收起" : "展开");
            layoutButtons.setTextColor(secondaryTextColor);
            layoutButtons.setMinimumHeight(this.uiBuilder.dpToPx(44));
            layoutButtons.setPadding(0, 0, 0, 0);
            layoutButtons.setSingleLine(true);
            // Chevron up when expanded, down when collapsed; mutate() gives this button its own
            // drawable state, so the tint does not change other users of the same resource.
            Drawable drawableButton = layoutButtons.getContext().getDrawable(isExpanded ? R.drawable.octopus_sale_chevron_up : R.drawable.octopus_sale_chevron_down);
            Drawable DrawableButton = drawableButton.mutate();
            DrawableButton.setTint(secondaryTextColor);
            // setCompoundDrawables uses the bounds as set, so without this 12dp box the icon would
            // not be sized for display.
            DrawableButton.setBounds(0, 0, this.uiBuilder.dpToPx(12), this.uiBuilder.dpToPx(12));
            layoutButtons.setCompoundDrawables(null, null, DrawableButton, null);
            layoutButtons.setCompoundDrawablePadding(this.uiBuilder.dpToPx(4));
            LinearLayout mainLayout = this.uiBuilder.createHorizontalLayout(16);
            Iterator muLow = matchingLogs.iterator();
            Object archiveLayout = null;
            // Finds the first line in the bundle with any photo; if none has one, the image loader
            // receives null.
            while (true) {
                if (!muLow.hasNext()) break;
                Object wh = muLow.next();
                if (!((Collection) ((BusinessDocumentLine) wh).getPhotos()).isEmpty()) {
                    archiveLayout = wh;
                    break;
                }
            }
            BusinessDocumentLine completeLog = (BusinessDocumentLine) archiveLayout;
            String photoUrl = completeLog != null ? (String) CollectionUtils.firstOrNull(completeLog.getPhotos()) : null;
            mainLayout.addView((View) ((Consumer) this.imageLoader).invoke(photoUrl), new LinearLayout.LayoutParams(this.uiBuilder.dpToPx(56), this.uiBuilder.dpToPx(56)));
            LinearLayout.LayoutParams LinearLayoutDetail = new LinearLayout.LayoutParams(0, -2, 1.0f);
            LinearLayoutDetail.leftMargin = this.uiBuilder.dpToPx(8);
            LinearLayoutDetail.rightMargin = this.uiBuilder.dpToPx(8);
            mainLayout.addView(detailLayout, LinearLayoutDetail);
            // The toggle button gets a fixed 48dp column at the right edge.
            mainLayout.addView(layoutButtons, new LinearLayout.LayoutParams(this.uiBuilder.dpToPx(48), -2));
            rowLayout.addView(mainLayout);
            if (isExpanded) {
                LinearLayout logSpecLayout = this.uiBuilder.createVerticalLayout(0);
                // The container is filled with dividerColor and each row with backgroundColor, and
                // every row after the first has a 1dp top margin, so 1dp divider lines show
                // between rows.
                logSpecLayout.setBackgroundColor(this.uiBuilder.dividerColor);
                Iterator specIterator = matchingLogs.iterator();
                int specId = 0;
                while (true) {
                    Iterator loopIterator2 = (Iterator) specIterator;
                    if (!loopIterator2.hasNext()) {
                        break;
                    }
                    Object specItem = loopIterator2.next();
                    int specIndex = specId + 1;
                    if (specId < 0) {
                        ListUtils.throwIndexOverflow();
                        throw null;
                    }
                    BusinessDocumentLine specLine = (BusinessDocumentLine) specItem;
                    // The spec is colour and size, with nulls removed, each value trimmed, empty
                    // values dropped and the rest joined with "/"; for example, " Red " and "M"
                    // give "Red/M".
                    List elements = ArrayUtils.listOfNotNull(new String[]{specLine.color, specLine.size});
                    ArrayList stringsWrapper = new ArrayList(CollectionUtils2.collectionSizeOrDefault(elements, 10));
                    Iterator muIter2 = elements.iterator();
                    while (true) {
                        Iterator specDataIterator = (Iterator) muIter2;
                        if (!specDataIterator.hasNext()) {
                            break;
                        }
                        stringsWrapper.add(StringUtils.trim((String) specDataIterator.next()).toString());
                    }
                    ArrayList<String> activeSet = new ArrayList<>();
                    Iterator nIter = stringsWrapper.iterator();
                    while (true) {
                        Iterator specHelper = (Iterator) nIter;
                        if (!specHelper.hasNext()) {
                            break;
                        }
                        String that = (String) specHelper.next();
                        if (that.length() > 0) {
                            activeSet.add(that);
                        }
                    }
                    String joinedSpecs = CollectionUtils.joinToString(activeSet, "/", null, null, null, 62);
                    if (joinedSpecs.length() == 0) {
                        joinedSpecs = "规格未返回";
                    }
                    // Shows price × quantity = amount only when all three have values; otherwise
                    // it joins whichever of quantity and amount exist with two spaces, which can
                    // leave an empty string.
                    String aggregateSpec = specLine.price.value != null && specLine.quantity.value != null && specLine.amount.value != null
                            ? specLine.price.formatted() + " × " + specLine.quantity.formatted() + " = " + specLine.amount.formatted() + " 元"
                            : CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{
                                specLine.quantity.value != null ? "数量 " + specLine.quantity.formatted() : null,
                                specLine.amount.value != null ? specLine.amount.formatted() + " 元" : null}), "  ", null, null, null, 62);
                    LinearLayout dividerLine = this.uiBuilder.createHorizontalLayout(16);
                    dividerLine.setPadding(this.uiBuilder.dpToPx(8), this.uiBuilder.dpToPx(8), this.uiBuilder.dpToPx(8), this.uiBuilder.dpToPx(8));
                    dividerLine.setBackgroundColor(this.backgroundColor);
                    dividerLine.setMinimumHeight(this.uiBuilder.dpToPx(40));
                    // The tag holds the card position and the row position within that card.
                    dividerLine.setTag("document.sale.spec." + cacheStyleId + "." + specId);
                    PluginUtils.addWeightedView(0, -2, 1.0f, dividerLine, createText(this, joinedSpecs, 12.0f, secondaryTextColor, 4));
                    TextView midLine = createText(this, aggregateSpec, 13.0f, 0, 12);
                    // 8388613 is Gravity.END.
                    midLine.setGravity(8388613);
                    LinearLayout.LayoutParams CarAdapter = new LinearLayout.LayoutParams(-2, -2);
                    CarAdapter.leftMargin = this.uiBuilder.dpToPx(8);
                    dividerLine.addView(midLine, CarAdapter);
                    LinearLayout.LayoutParams specTextLayout = new LinearLayout.LayoutParams(-1, -2);
                    if (specId > 0) {
                        specTextLayout.topMargin = this.uiBuilder.dpToPx(1);
                    }
                    logSpecLayout.addView(dividerLine, specTextLayout);
                    specId = specIndex;
                }
                addWithTopMargin(rowLayout, logSpecLayout, 8);
            }
            addFullWidth(rowLayout);
        }
    }

    /**
     * Each pair holds a string and a colour Number, and a second value that is not a Number throws
     * ClassCastException. Each text is appended in turn and coloured from its own start to the new
     * end.
     */
    public final TextView createSpannedText(Pair2... pairArgs) {
        SpannableStringBuilder formatBuilder = new SpannableStringBuilder();
        for (Pair2 urlPair : pairArgs) {
            String urlText = (String) urlPair.first;
            int uColor = ((Number) urlPair.second).intValue();
            int originalLength = formatBuilder.length();
            formatBuilder.append(urlText);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not take on this
            // colour.
            formatBuilder.setSpan(new ForegroundColorSpan(uColor), originalLength, formatBuilder.length(), 33);
        }
        return UiFactory.createTextView(this.uiBuilder, formatBuilder, 12.0f, 0, false, false, Integer.MAX_VALUE, 28);
    }
}
