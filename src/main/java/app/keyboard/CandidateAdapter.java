/*
 * Appends buttons into a vertical column of horizontal rows, each row holding `columns`
 * equal-width buttons. `count` and `currentRow` persist across calls, so a later call keeps
 * filling the last partial row. Appending stops for good once `max` buttons have been placed.
 */
package app.keyboard;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Collection;

/**
 * Lays candidate buttons out in rows of a fixed number of columns (the expanded candidate
 * column of CandidatePanel2). Buttons are appended; at most max buttons are kept.
 */
public final class CandidateAdapter {
    public final LinearLayout view;
    public final int max;
    public final int rowHeight;
    public final int gap;
    public final int columns;
    /**
     * Number of buttons placed so far, across every addButtons call; it decides both the row
     * breaks and the `max` cut-off.
     */
    public int count;
    public LinearLayout currentRow;

    public CandidateAdapter(Context context, int max, int rowHeight, int gap, int columns) {
        this.max = max;
        this.rowHeight = rowHeight;
        this.gap = gap;
        // Clamped to at least 1, so `count % columns` below can never divide by zero.
        this.columns = Math.max(1, columns);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        this.view = column;
    }

    public final void addButtons(Collection<Button> buttons) {
        for (Button button : buttons) {
            // Once `max` is reached, the rest of this collection is skipped, and so is every later
            // call.
            if (count >= max) {
                return;
            }
            // A new row starts on the first button and whenever the last row is full. With columns
            // = 4, rows begin at counts 0, 4 and 8.
            if (currentRow == null || count % columns == 0) {
                currentRow = new LinearLayout(view.getContext());
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, rowHeight);
                rowParams.bottomMargin = gap;
                view.addView(currentRow, rowParams);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0f);
            // Splits `gap` between the two sides, so odd gaps still add up. With gap = 7, the left
            // margin is 3 and the right is 4.
            params.setMargins(gap / 2, 0, gap - gap / 2, 0);
            currentRow.addView(button, params);
            count++;
        }
    }
}
