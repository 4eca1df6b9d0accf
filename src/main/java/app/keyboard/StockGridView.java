/*
 * Custom view that draws one row of a stock grid held by a ColorStockGridView model: a fixed
 * header cell (index 0) on the left and horizontally scrolled column cells (index 1 and up) to its
 * right. selectedColor chooses the row. With 0 the view shows column titles; with a positive value
 * it shows that row's name and its per-column values from headerSource. onDraw takes the on-screen
 * indices from visibleColumns, gets each cell's rectangle from cellBounds and its text from
 * cellText, and stores built text layouts in the model's LRU cache. Under touch exploration, hover
 * positions map to cell indices and raise accessibility events.
 */
package app.keyboard;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class StockGridView extends View {

    /**
     * 0 for the title row, otherwise a 1-based index into model.rowItems.
     */
    public int selectedColor;
    public final ColorStockGridView model;
    public int focusedIndex = -1;
    /**
     * Cell under the touch-exploration pointer, or -1 when there is none. Each hover compares
     * against it so exit and enter events are sent only when the cell changes.
     */
    public int hoveredIndex = -1;
    public final CandidateAccessibilityProvider accessibilityHelper;

    public StockGridView(ColorStockGridView grid) {
        super(grid.getContext());
        model = grid;
        accessibilityHelper = new CandidateAccessibilityProvider(grid, this);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        setBackgroundColor(grid.metrics.primaryColor);
    }

    // Part of the cell that is currently visible on screen, or null when nothing of it is.
    public static final Rect visibleCellBounds(StockGridView view, int i) {
        ColorStockGridView model = view.model;
        Rect visible = new Rect();
        if (view.isShown() && view.getLocalVisibleRect(visible)) {
            // Column cells must lie right of the header and gap, and the header within
            // trailingPadding, so a column scrolled under the header counts as hidden.
            visible.left = Math.max(visible.left, i == 0 ? 0 : model.trailingPadding + model.gap);
            visible.right = Math.min(visible.right, i == 0 ? model.trailingPadding : view.getWidth());
            Rect bounds = view.cellBounds(i);
            if (bounds.intersect(visible)) {
                return bounds;
            }
        }
        return null;
    }

    @Override
    public final AccessibilityNodeProvider getAccessibilityNodeProvider() {
        return accessibilityHelper;
    }

    // Header column (0) first, then the 1-based indices of the columns scrolled into view.
    public final ArrayList visibleColumns() {
        ColorStockGridView model = this.model;
        // Example: scrollOffset 250 and a columnStepOf of 100 give first 2. A 400 px view with
        // trailingPadding 80 and gap 20 then reaches floor((300 + 250) / 100) = 5, which is
        // clamped to the last column index.
        int first = Math.max(0, (int) (float) Math.floor(model.scrollOffset / ColorStockGridView.columnStepOf(model)));
        int lastIndex = xa.l_2.Q(model.columnItems);
        int scrollOffset = model.scrollOffset;
        int last = Math.min(lastIndex, (int) (float) Math.floor((Math.max(0, getWidth() - model.trailingPadding - model.gap) + scrollOffset) / ColorStockGridView.columnStepOf(model)));
        Collection before = (Collection) sc.a_2.w(0);
        Object columns;
        if (first <= last) {
            mb.a_2 range = new mb.c_2(first, last, 1);
            ArrayList list = new ArrayList<>(xa.m_2.X(range, 10));
            columns = list;
            Iterator iterator = range.iterator();
            while (true) {
                mb.b_2 rangeIterator = (mb.b_2) iterator;
                if (!rangeIterator.c) {
                    break;
                }
                // Each index is shifted by one to match cellBounds and cellText, where 0 means the
                // header.
                list.add(Integer.valueOf(rangeIterator.nextInt() + 1));
            }
        } else {
            columns = xa.t_2.a;
        }
        return xa.k_2.u0(before, (Iterable) columns);
    }

    public final Rect cellBounds(int i) {
        // Column i spans columnLeft to columnEnd of i - 1, moved right by trailingPadding and left
        // by scrollOffset. For both kinds of cell, the height comes from columnStart for the
        // selected row.
        Rect rect = i == 0 ? new Rect(0, 0, model.trailingPadding, ColorStockGridView.columnStart(model, this.selectedColor)) : new Rect(model.trailingPadding + model.columnLeft((i - 1)) - model.scrollOffset, 0, model.trailingPadding + ColorStockGridView.columnEnd(model, (i - 1)) - model.scrollOffset, ColorStockGridView.columnStart(model, this.selectedColor));
        return rect;
    }

    public final String cellText(int i) {
        // The title row shows a fixed label in the header and column names across. Other rows show
        // the row name in the header and headerSource values for each column, both indexed from 0.
        if (i == 0) {
            if (this.selectedColor == 0) {
                return "颜色 / 尺码";
            }
            return (String) model.rowItems.get((selectedColor - 1));
        }
        if (selectedColor == 0) {
            return (String) model.columnItems.get((i - 1));
        }
        return (String) model.headerSource.g(selectedColor - 1, i - 1);
    }

    public final String describeCell(int i) {
        // For data cells in a data row, the row and column names come before the value so a screen
        // reader announces which cell it belongs to.
        return i != 0 && selectedColor != 0 ? "" + model.rowItems.get((selectedColor - 1)) + " / " + model.columnItems.get((i - 1)) + " · " + cellText(i) : cellText(i);
    }

    public final void sendAccessibilityEvent(int i, int i2) {
        Object systemService = getContext().getSystemService("accessibility");
        // Events are built only while accessibility is enabled. i is the event type and i2 the
        // cell index, used as the virtual source and for the description.
        if (((AccessibilityManager) systemService).isEnabled()) {
            AccessibilityEvent e = AccessibilityEvent.obtain(i);
            e.setSource(this, i2);
            e.setClassName("android.widget.TextView");
            e.setPackageName(getContext().getPackageName());
            e.setContentDescription(describeCell(i2));
            ViewParent viewParent = getParent();
            if (viewParent != null) {
                viewParent.requestSendAccessibilityEvent(this, e);
            }
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final LruCache cache = this.model.cache;
        final UiFactory metrics = this.model.metrics;
        if (!(Boolean) this.model.enabledFlag.b()) {
            return;
        }
        final ArrayList visibleColumns = this.visibleColumns();
        for (final Object next : visibleColumns) {
            final int intValue = ((Number) next).intValue();
            final Rect cellBounds = this.cellBounds(intValue);
            final int save = canvas.save();
            // Columns are clipped to start after the header and gap, so text scrolled left does
            // not paint over the header.
            canvas.clipRect((intValue == 0) ? 0 : (this.model.trailingPadding + this.model.gap), 0, this.getWidth(), this.getHeight());
            canvas.drawRect(cellBounds, this.model.paint);
            final String cellText = this.cellText(intValue);
            final int selectedColor = this.selectedColor;
            int secondaryTextColor;
            // The title row and the four listed placeholder values use the secondary color. Other
            // text matched by pb.p_2.e0 against a dash gets the icon color, and everything else
            // gets the primary color.
            if (selectedColor != 0 && !xa.i_2.Y(new String[] { "未知", "无记录", "0", "-" }).contains(cellText)) {
                if (pb.p_2.e0(cellText, "-", false)) {
                    secondaryTextColor = metrics.iconColor;
                }
                else {
                    secondaryTextColor = metrics.primaryTextColor;
                }
            }
            else {
                secondaryTextColor = metrics.secondaryTextColor;
            }
            boolean b;
            if (selectedColor > 0 && intValue > 0) {
                final EntryLookupFunction columnSource = this.model.columnSource;
                // b is true only when columnSource exists and returns true for this row and
                // column. It becomes part of the cache key and enables the colored suffix span.
                b = columnSource != null && (Boolean) columnSource.g(selectedColor - 1, intValue - 1);
            }
            else {
                b = false;
            }
            // 4 dp of margin is taken off the cell width, with 1 px as the floor.
            final int layoutWidth = Math.max(1, cellBounds.width() - metrics.dpToPx(4));
            // The key holds every input that shapes the layout, so a cached layout is reused only
            // for the same text, row kind, width, color and highlight.
            final LabelKey labelKey = new LabelKey(cellText, this.selectedColor == 0, layoutWidth, secondaryTextColor, b);
            StaticLayout layout = (StaticLayout) cache.get(labelKey);
            if (layout == null) {
                final TextPaint textPaint = new TextPaint(1);
                textPaint.setColor(secondaryTextColor);
                if (this.selectedColor == 0) {
                    textPaint.setTextSize(this.getResources().getDisplayMetrics().scaledDensity * 12.0f);
                }
                else {
                    textPaint.setTextSize(this.model.textSize);
                }
                // Title text is 12 sp and uses sans-serif passed through b5.d_2.f on API 28 and
                // later, or sans-serif-medium before that. Data rows use plain sans-serif at the
                // model's text size.
                if (this.selectedColor == 0 && Build.VERSION.SDK_INT >= 28) {
                    textPaint.setTypeface(b5.d_2.f(Typeface.create("sans-serif", 0)));
                }
                else {
                    String s;
                    if (this.selectedColor == 0) {
                        s = "sans-serif-medium";
                    }
                    else {
                        s = "sans-serif";
                    }
                    textPaint.setTypeface(Typeface.create(s, 0));
                }
                final SpannableString spannableString = new SpannableString(cellText);
                if (b && pb.h_2.h0(cellText, '/')) {
                    // The text after the slash position returned by pb.h_2.q0 is tinted with the
                    // icon color. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableString.setSpan(new ForegroundColorSpan(metrics.iconColor), pb.h_2.q0(cellText, '/', 0, 6) + 1, cellText.length(), 33);
                }
                layout = StaticLayout.Builder.obtain(spannableString, 0, spannableString.length(), textPaint, layoutWidth).setAlignment(Layout.Alignment.ALIGN_CENTER).setIncludePad(false).setMaxLines(2).setEllipsize(TextUtils.TruncateAt.END).build();
                cache.put(labelKey, layout);
            }
            // Centers the layout in the cell. The save and restoreToCount pair undoes this
            // translation and the clip before the next cell is drawn.
            canvas.translate((cellBounds.width() - layout.getWidth()) / 2.0f + cellBounds.left, (cellBounds.height() - layout.getHeight()) / 2.0f);
            layout.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final boolean onHoverEvent(final MotionEvent motionEvent) {
        if (!(Boolean) this.model.enabledFlag.b()) {
            return false;
        }
        final Object systemService = this.getContext().getSystemService("accessibility");
        if (!((AccessibilityManager) systemService).isTouchExplorationEnabled()) {
            return super.onHoverEvent(motionEvent);
        }
        int floor;
        // Action 10 is ACTION_HOVER_EXIT and clears the hover. Otherwise the column is found from
        // the scrolled x. Example: x 230, padding 80, gap 20, scroll 250 and step 100 give (230 -
        // 100 + 250) / 100 = 3, plus 1, which is cell 4.
        if (motionEvent.getActionMasked() == 10) {
            floor = -1;
        }
        else if (motionEvent.getX() < this.model.trailingPadding) {
            floor = 0;
        }
        else {
            floor = (int) ((motionEvent.getX() - this.model.trailingPadding - this.model.gap + this.model.scrollOffset) / ColorStockGridView.columnStepOf(this.model)) + 1;
        }
        // The old cell gets 256 (TYPE_VIEW_HOVER_EXIT) and the new one 128
        // (TYPE_VIEW_HOVER_ENTER). An index past the last column becomes -1, so no enter event is
        // sent for it.
        if (floor != this.hoveredIndex) {
            if (this.hoveredIndex != -1) {
                this.sendAccessibilityEvent(256, this.hoveredIndex);
            }
            Integer n;
            if (floor >= 0 && floor <= this.model.columnItems.size()) {
                n = floor;
            }
            else {
                n = null;
            }
            this.hoveredIndex = ((n != null) ? n : -1);
            if (this.hoveredIndex != -1) {
                this.sendAccessibilityEvent(128, this.hoveredIndex);
            }
        }
        return true;
    }
}
