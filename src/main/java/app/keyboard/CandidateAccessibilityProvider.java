/*
 * Exposes a grid view's cells to accessibility services as virtual nodes.
 * createAccessibilityNodeInfo builds the host node with one child per visible column, and builds a
 * node for each cell id with text, description, bounds and collection position taken from
 * StockGridView. performAction moves or clears accessibility focus by writing the view's
 * focusedIndex and sending the matching event. Both methods return null or false while the model's
 * enabled flag reads false, and both accept cell ids from 0 through rowItems.size() inclusive.
 */
package app.keyboard;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;

public final class CandidateAccessibilityProvider extends AccessibilityNodeProvider {
    public final ColorStockGridView model;
    public final StockGridView view;

    public CandidateAccessibilityProvider(ColorStockGridView model, StockGridView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        ColorStockGridView model = this.model;
        if (((Boolean) model.enabledFlag.b()).booleanValue()) {
            StockGridView view = this.view;
            // -1 is the provider's host view id; the host node lists each visible column index as
            // a virtual child.
            if (i == -1) {
                AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(view);
                view.onInitializeAccessibilityNodeInfo(info);
                ArrayList visibleColumns = view.visibleColumns();
                int size = visibleColumns.size();
                int index = 0;
                while (index < size) {
                    Object column = visibleColumns.get(index);
                    index++;
                    info.addChild(view, ((Number) column).intValue());
                }
                return info;
            }
            if (i >= 0 && i <= model.rowItems.size()) {
                Rect visibleBounds = StockGridView.visibleCellBounds(view, i);
                Rect bounds;
                // A cell scrolled out of view still gets a node with its full cell bounds, but it
                // is reported as not visible to the user.
                if (visibleBounds == null) {
                    bounds = view.cellBounds(i);
                } else {
                    bounds = visibleBounds;
                }
                AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain();
                obtain.setSource(view, i);
                obtain.setParent(view);
                obtain.setPackageName(view.getContext().getPackageName());
                obtain.setClassName("android.widget.TextView");
                obtain.setText(view.cellText(i));
                obtain.setContentDescription(view.describeCell(i));
                obtain.setEnabled(true);
                obtain.setFocusable(true);
                obtain.setVisibleToUser(visibleBounds != null);
                obtain.setBoundsInParent(bounds);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Screen bounds are the parent-relative bounds shifted by the view's screen
                // position, e.g. bounds (10,0,50,40) with the view at (100,800) become
                // (110,800,150,840).
                Rect rect = new Rect(bounds);
                rect.offset(location[0], location[1]);
                obtain.setBoundsInScreen(rect);
                int rowIndex = view.selectedColor;
                // The row is the view's selectedColor and the column is the cell id, each spanning
                // one; the item is marked as a heading only when that row is 0.
                obtain.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, 1, i, 1, rowIndex == 0));
                obtain.setAccessibilityFocused(view.focusedIndex == i);
                // Only one focus action is offered: clear focus (128) on the focused cell, take
                // focus (64) on every other cell.
                obtain.addAction(view.focusedIndex == i ? 128 : 64);
                return obtain;
            }
        }
        return null;
    }

    @Override
    public final boolean performAction(int i, int action, Bundle bundle) {
        ColorStockGridView model = this.model;
        if (!((Boolean) model.enabledFlag.b()).booleanValue() || i < 0) {
            return false;
        }
        if (i > model.rowItems.size()) {
            return false;
        }
        StockGridView view = this.view;
        // Taking focus (64) succeeds only for a cell with visible bounds; clearing (128) always
        // succeeds and sends the cleared event even if this cell did not hold focus. Any other
        // action returns false.
        if (action != 64) {
            if (action == 128) {
                if (view.focusedIndex == i) {
                    view.focusedIndex = -1;
                }
                view.sendAccessibilityEvent(65536, i);
                return true;
            }
        } else if (StockGridView.visibleCellBounds(view, i) != null) {
            view.focusedIndex = i;
            view.sendAccessibilityEvent(32768, i);
            return true;
        }
        return false;
    }
}
