/*
 * Widens a LinearLayout to fit its item columns each time the view this listener is attached to
 * changes layout.
 */
package app.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public final class WidthSyncListener implements View.OnLayoutChangeListener {
  public final SaleDocumentView owner;
  public final List items;
  public final LinearLayout layout;

  public WidthSyncListener(SaleDocumentView owner, List items, LinearLayout layout) {
    this.owner = owner;
    this.items = items;
    this.layout = layout;
  }

  @Override
  public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    int columnWidth = this.owner.uiBuilder.dp(56);
    // At least as wide as the parent, with room for one column more than there are items.
    int width = Math.max(right - left, (this.items.size() + 1) * columnWidth);
    View layout = this.layout;
    // Layout params are set only when the width actually changes; setting them on every layout
    // pass would request a new layout each time.
    if (layout.getLayoutParams().width != width) {
      ViewGroup.LayoutParams params = layout.getLayoutParams();
      params.width = width;
      layout.setLayoutParams(params);
    }
  }
}
