/*
 * Shows a grid of rowItems against columnItems inside a FrameLayout, with one horizontal
 * scrollOffset that every row shares. The constructor picks one of two modes from the row count.
 * With more than 64 rows, updateVisibleRows creates, reuses and positions StockGridView children
 * for the visible rows only. Otherwise a ListView fed by StockRowAdapter supplies the rows.
 * Horizontal drags and accessibility scroll actions all go through scrollToOffset, which clamps to
 * getMaxHorizontal and invalidates the rows. Geometry uses fixed dp values when fontScale is
 * exactly 1, and otherwise is derived from leftPadding, cellWidth, cellSize and gap.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.player.internal.TaskRunnable;
import app.util3.AppUtils;
import jb.a_2;

import java.util.ArrayList;

public final class ColorStockGridView extends FrameLayout {
    public static final int INITIAL_SCROLL = 0;
    /**
     * Pool of StockGridView rows used in child-view mode; rows beyond the visible count are
     * hidden, not removed, so they can be reused.
     */
    public final ArrayList childViews;
    public final BitmapCache cache;
    public final Paint paint;
    /**
     * Set once a horizontal drag has been recognised; while true, onInterceptTouchEvent returns
     * true and onTouchEvent consumes events.
     */
    public boolean dragging;
    /**
     * Ensures the initial-position task is posted at most once, on the first layout with a
     * positive width.
     */
    public boolean notified;
    public final a_2 enabledFlag;
    public final EntryLookupFunction headerSource;
    public final EntryLookupFunction columnSource;
    public final UiFactory metrics;
    public final PreDrawDispatcher preDrawListener;
    public final ScrollRefresher scrollListener;
    // True for more than 64 rows: rows are then laid out as child views and listView is not attached
    public final boolean useListView;
    public final Rect visibleRect;
    public final Position initialPosition;
    public final ArrayList rowItems;
    public final ArrayList columnItems;
    public final int gap;
    public final int leftPadding;
    public final float textSize;
    public final int cellWidth;
    public final int cellSize;
    /**
     * Space added after the last column; it starts at 94dp and is recomputed from the width in
     * onSizeChanged.
     */
    public int trailingPadding;
    /**
     * Horizontal scroll in pixels, kept within 0..getMaxHorizontal() by scrollToOffset and
     * onSizeChanged.
     */
    public int scrollOffset;
    public final int touchSlop;
    public float touchDownX;
    public float touchDownY;
    public float lastTouchX;
    public final ListView listView;

    public ColorStockGridView(Context context, ArrayList rowItems, ArrayList productNameResponse, EntryLookupFunction headerSource, a_2 enabledFlag, Position position, EntryLookupFunction columnSource) {
        super(context);
        this.rowItems = rowItems;
        this.columnItems = productNameResponse;
        this.headerSource = headerSource;
        this.enabledFlag = enabledFlag;
        this.initialPosition = position;
        this.columnSource = columnSource;
        this.metrics = new UiFactory(context);
        this.useListView = this.rowItems.size() > 64;
        this.childViews = new ArrayList();
        this.visibleRect = new Rect();
        this.preDrawListener = new PreDrawDispatcher(this, 0);
        this.scrollListener = new ScrollRefresher(this);
        this.gap = this.metrics.dpToPx(1);
        // Scales a 28dp height by the user's fontScale and rounds up; for example, fontScale 1.5
        // at density 1 gives ceil(42.0) = 42.
        this.leftPadding = (int)Math.ceil((double)(AppUtils.dpToPx(context, 28) * context.getResources().getConfiguration().fontScale));
        this.textSize = this.getResources().getDisplayMetrics().scaledDensity * 13.0f;
        this.cellWidth = AppUtils.getActionBarHeight(context);
        this.cellSize = this.metrics.dpToPx(60);
        this.trailingPadding = this.metrics.dpToPx(94);
        this.scrollOffset = position != null ? position.horizontal : 0;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.cache = new BitmapCache(128, 0);
        this.paint = new Paint();
        this.paint.setColor(this.metrics.strokeColor);
        this.listView = new ListView(context);
        this.listView.setTag("lookup-stock-large-rows");
        this.listView.setDivider(null);
        this.listView.setVerticalScrollBarEnabled(false);
        this.listView.setSelector(new ColorDrawable(0));
        this.listView.setFocusable(false);
        this.listView.setNestedScrollingEnabled(true);
        this.listView.setPadding(0, 0, 0, 0);
        this.listView.setAdapter(new StockRowAdapter(this));
        this.setTag("lookup-stock-large-grid");
        this.setImportantForAccessibility(1);
        this.setContentDescription("\u989c\u8272\u5c3a\u7801\u5e93\u5b58\u77e9\u9635\uff0c\u53ef\u6a2a\u5411\u548c\u7eb5\u5411\u6eda\u52a8");
        // The ListView is attached only when rows are few; in the other mode it stays detached and
        // children come from updateVisibleRows.
        if (!this.useListView) {
            this.addView(this.listView, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    /**
     * Right edge of a column. In fixed-dp mode, column 0 ends at 61dp; otherwise the end is
     * columnLeft plus cellSize.
     */
    public static final int columnEnd(ColorStockGridView grid, int column) {
        if (grid.getFractionalGrid()) {
            return grid.metrics.dpToPx((column + 1) * 61);
        }
        return grid.columnLeft(column) + grid.cellSize;
    }

    /**
     * Returns a row height without its 1dp gap. In fixed-dp mode this is 28dp for index 0 and
     * 67+(i-1)*39 minus 29+(i-1)*39 = 38dp for indexes 1 to the row count, subject to per-term
     * pixel rounding.
     */
    public static final int columnStart(ColorStockGridView grid, int column) {
        if (grid.getFractionalGrid()) {
            int end = grid.metrics.dpToPx(column == 0 ? 28 : 67 + (column - 1) * 39);
            return end - grid.columnOffset(column);
        }
        if (column == 0) {
            return grid.leftPadding;
        }
        return grid.cellWidth;
    }

    public static final float columnStepOf(ColorStockGridView grid) {
        return grid.getColumnStep();
    }

    /**
     * Horizontal distance from one column to the next: 61dp in fixed-dp mode, otherwise cellSize
     * plus gap.
     */
    private final float getColumnStep() {
        if (this.getFractionalGrid()) {
            return 61.0f * this.getResources().getDisplayMetrics().density;
        }
        return this.cellSize + this.gap;
    }

    private final int getMaxHorizontal() {
        // Computes in long so that a large column count times the step cannot overflow int before
        // clamping. For example, 10 columns at density 1 in fixed-dp mode, with a trailing padding
        // of 94 and a width of 400, give 610 + 94 - 400 = 304.
        long width = this.getFractionalGrid() ? (long)this.metrics.dpToPx(this.columnItems.size() * 61) : (long)this.columnItems.size() * (this.cellSize + this.gap);
        return (int)AppUtils.clampLong(width + (long)this.trailingPadding - (long)this.getWidth(), 0L, 0x7FFFFFFFL);
    }

    public final Position getPosition() {
        // In child-view mode there is no ListView scroll to save, so only the horizontal offset is
        // kept.
        if (this.useListView) {
            return new Position(0, 0, this.scrollOffset);
        }
        ListView listView = this.listView;
        int firstVisible = listView.getFirstVisiblePosition();
        View view = listView.getChildAt(0);
        int top = view != null ? view.getTop() : 0;
        return new Position(firstVisible, top, this.scrollOffset);
    }

    /**
     * Exactly 1.0 selects the fixed-dp geometry; any other font scale uses the font-scaled
     * paddings.
     */
    private final boolean getFractionalGrid() {
        return this.getResources().getConfiguration().fontScale == 1.0f;
    }

    /**
     * Used as the top of row index by onMeasure and updateVisibleRows. In fixed-dp mode the tops
     * are 0, 29, 68, 107… dp; an index past the row count gives rows*39+28. Otherwise, with gap 1,
     * leftPadding 42 and cellWidth 56, row 2 starts at 57 + 43 = 100.
     */
    public final int columnOffset(int index) {
        if (this.getFractionalGrid()) {
            int offset = 0;
            if (index != 0) {
                offset = index > this.rowItems.size() ? this.rowItems.size() * 39 + 28 : 29 + (index - 1) * 39;
            }
            return this.metrics.dpToPx(offset);
        }
        if (index == 0) {
            return 0;
        }
        return (this.cellWidth + this.gap) * (index - 1) + (this.leftPadding + this.gap);
    }

    public final int columnLeft(int index) {
        if (this.getFractionalGrid()) {
            return this.metrics.dpToPx(1 + index * 61);
        }
        return this.gap + index * (this.cellSize + this.gap);
    }

    /**
     * Row height including its gap. In fixed-dp mode it is the difference between consecutive
     * tops; with 3 rows, index 2 gives 107-68 = 39dp and index 3 gives 145-107 = 38dp. Otherwise
     * the gap is left out for indexes at or past the row count.
     */
    public final int columnSize(int index) {
        if (this.getFractionalGrid()) {
            return this.columnOffset(index + 1) - this.columnOffset(index);
        }
        return (index == 0 ? this.leftPadding : this.cellWidth) + (index >= this.rowItems.size() ? 0 : this.gap);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are registered only in child-view mode, which matches the conditional removal
        // in onDetachedFromWindow.
        if (!this.useListView) return;
        this.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
        this.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (this.useListView && this.getViewTreeObserver().isAlive()) {
            this.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
            this.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        }
        // Clearing visibleRect makes the next updateVisibleRows skip its unchanged-area shortcut
        // and lay rows out again.
        this.visibleRect.setEmpty();
        this.dragging = false;
        this.cache.evictAll();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        accessibilityNodeInfo.setClassName("android.widget.GridView");
        int rows = this.rowItems.size();
        int columns = this.columnItems.size();
        // Reports one more row and one more column than the item counts.
        accessibilityNodeInfo.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(rows + 1, columns + 1, false));
        accessibilityNodeInfo.setScrollable(this.getMaxHorizontal() > 0);
        if (this.scrollOffset < this.getMaxHorizontal()) {
            accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        }
        if (this.scrollOffset > 0) {
            accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
        }
        if (this.scrollOffset < this.getMaxHorizontal()) {
            accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT);
        }
        if (this.scrollOffset > 0) {
            accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!(Boolean) this.enabledFlag.b()) {
            return false;
        }
        int actionMasked = event.getActionMasked();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. A drag starts only when horizontal travel
        // exceeds the touch slop and also exceeds vertical travel, so vertical scrolls reach the
        // parent.
        if (actionMasked != 0) {
            if (actionMasked == 2 && !this.dragging
                    && Math.abs(event.getX() - this.touchDownX) > (float)this.touchSlop
                    && Math.abs(event.getX() - this.touchDownX) > Math.abs(event.getY() - this.touchDownY)) {
                this.dragging = true;
                ViewParent viewParent = this.getParent();
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                // Moving the finger left increases the offset; for example, lastTouchX 100 and x
                // 80 scroll 20px forward.
                this.scrollToOffset(this.scrollOffset + (int)(this.lastTouchX - event.getX()));
                this.lastTouchX = event.getX();
            }
        } else {
            this.touchDownX = event.getX();
            this.touchDownY = event.getY();
            this.lastTouchX = event.getX();
            this.dragging = false;
        }
        return this.dragging;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // In child-view mode super.onLayout is skipped, so children are placed only by
        // updateVisibleRows, and the rectangle is cleared to force a full relayout.
        if (this.useListView) {
            this.visibleRect.setEmpty();
            this.updateVisibleRows();
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        if (this.notified) return;
        if (!(this.getWidth() > 0)) return;
        this.notified = true;
        if (this.initialPosition == null) return;
        Position position = this.initialPosition;
        this.post(new TaskRunnable(24, this, position));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!this.useListView) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Height is the top of the row at index rowItems.size() plus its size; with 3 rows in
        // fixed-dp mode this is 107 + 38 = 145dp.
        int totalHeight = this.columnOffset(this.rowItems.size()) + this.columnSize(this.rowItems.size());
        this.setMeasuredDimension(View.resolveSize(this.getSuggestedMinimumWidth(), widthMeasureSpec), View.resolveSize(Math.max(this.getSuggestedMinimumHeight(), totalHeight), heightMeasureSpec));
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Caps the trailing space at 45% of the width, with a minimum of 1px; a 150px width gives
        // floor(67.5) = 67, which is below 94dp at density 1.
        this.trailingPadding = Math.min(this.metrics.dpToPx(94), Math.max(1, (int)Math.floor(width * 0.45)));
        // The maximum offset depends on width and trailing padding, so the current offset is
        // clamped again after a resize.
        this.scrollOffset = AppUtils.clampInt(this.scrollOffset, 0, this.getMaxHorizontal());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if ((Boolean) this.enabledFlag.b() && this.dragging) {
            int actionMasked = event.getActionMasked();
            // Action 1 is ACTION_UP, 3 is ACTION_CANCEL and 5 is ACTION_POINTER_DOWN; these end
            // the drag and let the parent intercept again. Any other action is consumed.
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    this.scrollToOffset(this.scrollOffset + (int)(this.lastTouchX - event.getX()));
                    this.lastTouchX = event.getX();
                    return true;
                }
                if (actionMasked != 3 && actionMasked != 5) {
                    return true;
                }
            }
            this.dragging = false;
            ViewParent viewParent = this.getParent();
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        if (!(Boolean) this.enabledFlag.b()) {
            return false;
        }
        // One page is the visible column area, never less than one cell; for example, width 400,
        // padding 94 and gap 1 give 305px.
        int page = Math.max(this.cellSize, this.getWidth() - this.trailingPadding - this.gap);
        // 4096 and 8192 are the ids of ACTION_SCROLL_FORWARD and ACTION_SCROLL_BACKWARD. The
        // forward sum is taken in long and capped at Integer.MAX_VALUE, and scrollToOffset clamps
        // it further.
        if (action == 4096 || action == AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT.getId()) {
            long target = (long)this.scrollOffset + page;
            return this.scrollToOffset((int)(target > 2147483647L ? 2147483647L : target));
        }
        if (action == 8192 || action == AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT.getId()) {
            return this.scrollToOffset(this.scrollOffset - page);
        }
        return super.performAccessibilityAction(action, arguments);
    }

    public final boolean scrollToOffset(int offset) {
        boolean enabled = (Boolean) this.enabledFlag.b();
        if (!enabled) return false;
        // Returns false without redrawing when the clamped target equals the current offset, such
        // as scrolling backward at 0.
        offset = AppUtils.clampInt(offset, 0, this.getMaxHorizontal());
        if (offset == this.scrollOffset) {
            return false;
        }
        this.scrollOffset = offset;
        if (this.useListView) {
            ArrayList arrayList = this.childViews;
            int size = arrayList.size();
            for (int index = 0; index < size; index++) {
                ((StockGridView)arrayList.get(index)).invalidate();
            }
        } else {
            ListView listView = this.listView;
            int childCount = listView.getChildCount();
            for (int index = 0; index < childCount; index++) {
                listView.getChildAt(index).invalidate();
            }
        }
        // 4096 is TYPE_VIEW_SCROLLED, reported after every effective scroll.
        this.sendAccessibilityEvent(4096);
        return true;
    }

    public final void updateVisibleRows() {
        if (this.getWidth() <= 0) return;
        if (this.getHeight() <= 0) {
            return;
        }
        Rect rect = new Rect();
        // When no part of the view is on screen, every row is set to INVISIBLE (4) and the stored
        // rectangle is cleared.
        if (!this.getLocalVisibleRect(rect)) {
            this.visibleRect.setEmpty();
            ArrayList arrayList = this.childViews;
            int size = arrayList.size();
            for (int index = 0; index < size; index++) {
                ((StockGridView)arrayList.get(index)).setVisibility(4);
            }
            return;
        }
        // Skip the relayout while the visible area is unchanged and a row is already shown
        if (rect.equals(this.visibleRect)) {
            int size = this.childViews.size();
            for (int index = 0; index < size; index++) {
                if (((StockGridView)this.childViews.get(index)).getVisibility() == 0) {
                    return;
                }
            }
        }
        this.visibleRect.set(rect);
        int top = rect.top;
        if (top < 0) {
            top = 0;
        }
        // Binary search for the last row starting at or above the top edge
        int firstRow = 0;
        int upper = this.rowItems.size();
        while (firstRow < upper) {
            // The upper-biased middle lets the loop terminate when the bounds differ by one. For
            // example, with tops 0, 29, 68, 107 dp and top 50dp, it tests 68 and then 29, and ends
            // at row 1.
            int middle = (firstRow + upper + 1) / 2;
            if (this.columnOffset(middle) <= top) {
                firstRow = middle;
                continue;
            }
            upper = middle - 1;
        }
        // rect.bottom is exclusive, so the last visible pixel row is bottom minus 1.
        int bottom = rect.bottom - 1;
        if (bottom < 0) {
            bottom = 0;
        }
        int lastRow = 0;
        upper = this.rowItems.size();
        while (lastRow < upper) {
            int middle = (lastRow + upper + 1) / 2;
            if (this.columnOffset(middle) <= bottom) {
                lastRow = middle;
                continue;
            }
            upper = middle - 1;
        }
        int rowCount = lastRow - firstRow + 1;
        if (rowCount < 0) {
            rowCount = 0;
        }
        while (this.childViews.size() < rowCount) {
            StockGridView stockGridView = new StockGridView(this);
            this.childViews.add(stockGridView);
            // addViewInLayout adds the child without requesting another layout, because this runs
            // from onLayout and the scroll and pre-draw listeners.
            this.addViewInLayout(stockGridView, -1, new FrameLayout.LayoutParams(-1, 1), true);
        }
        ArrayList arrayList = this.childViews;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            StockGridView stockGridView = (StockGridView)arrayList.get(index);
            if (index >= rowCount) {
                stockGridView.setVisibility(4);
            } else {
                int row = index + firstRow;
                stockGridView.setVisibility(0);
                // Focus and hover indexes belong to the previous row, so they are reset when a
                // view is rebound to a different row.
                if (stockGridView.selectedColor != row) {
                    stockGridView.focusedIndex = -1;
                    stockGridView.hoveredIndex = -1;
                }
                stockGridView.selectedColor = row;
                stockGridView.setTag("lookup-stock-large-row." + row);
                // 1073741824 is MeasureSpec.EXACTLY; each row is forced to the full width and its
                // computed row height before it is placed at its row top.
                stockGridView.measure(View.MeasureSpec.makeMeasureSpec(this.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(this.columnSize(row), 1073741824));
                int rowTop = this.columnOffset(row);
                stockGridView.layout(0, rowTop, this.getWidth(), this.columnSize(row) + rowTop);
                stockGridView.invalidate();
            }
        }
        this.invalidate();
    }
}
