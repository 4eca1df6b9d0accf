/*
 * Lays buttons out in rows of equal-width columns inside a vertical container, letting a button
 * span several columns when its text is wide. The constructor fixes the column count and the
 * column width. addButtons places buttons in order and opens a new horizontal row whenever the
 * next button's span would not fit in what is left of currentRow. usedColumns and currentRow carry
 * over between calls, so a later addButtons continues the last row.
 */
package app.keyboard;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import app.util3.AppUtils;

public final class ButtonGridBuilder {
    public final LinearLayout container;
    public final int columnWidth;
    public final int maxColumns;
    public final int minHeight;
    public final int gap;
    public final Context context;
    public int usedColumns;
    public LinearLayout currentRow;

    public ButtonGridBuilder(Context context, int width, int minHeight, int gap, Integer maxColumns) {
        this.context = context;
        this.minHeight = minHeight;
        this.gap = gap;
        // Without an explicit count, there is one column per gap*2+minHeight pixels: width 1000,
        // gap 8 and minHeight 84 give 10, which the clamp cuts to 5, making columnWidth 200.
        // Math.max(1, …) avoids division by zero.
        int maxColumnsValue = maxColumns != null ? maxColumns.intValue() : width / Math.max(1, gap * 2 + minHeight);
        this.maxColumns = AppUtils.clampInt(maxColumnsValue, 1, 5);
        this.columnWidth = Math.max(1, width / this.maxColumns);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        this.container = container;
        // Starting full forces the first button to open a new row, so currentRow is set before it
        // is first used.
        this.usedColumns = this.maxColumns;
    }

    public final void addButtons(ArrayList buttons) {
        Iterator iterator = buttons.iterator();
        while (iterator.hasNext()) {
            Button button = (Button) iterator.next();
            // pb.h_2.x0 receives the text and a newline delimiter. The widest returned piece,
            // measured with the button's own paint, sets the width; with no pieces, only the
            // compound padding counts.
            Iterable lines = (Iterable) pb.h_2.x0(button.getText().toString(), new char[]{'\n'}, 6);
            Double maxWidth = null;
            Iterator lineListIterator = lines.iterator();
            if (lineListIterator.hasNext()) {
                // Max-based sizing
                double maxLineWidth = button.getPaint().measureText((String) lineListIterator.next());
                while (lineListIterator.hasNext()) {
                    maxLineWidth = Math.max(
                        maxLineWidth,
                        button.getPaint().measureText(
                            (String) lineListIterator.next()
                        )
                    );
                }
                maxWidth = Double.valueOf(maxLineWidth);
            }
            double contentWidth = (maxWidth != null ? maxWidth.doubleValue() : 0.0d)
            // Padding-based sizing
            + button.getCompoundPaddingLeft()
            + button.getCompoundPaddingRight();
            int gap = this.gap;
            // Calculate column span
            int span = (int) Math.ceil((contentWidth + (gap * 2)) / this.columnWidth);
            int columns = AppUtils.clampInt(span, 1, this.maxColumns);
            if (this.usedColumns + columns > this.maxColumns) {
                LinearLayout row = new LinearLayout(this.context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                this.currentRow = row;
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only rows after the first get a top gap.
                if (this.container.getChildCount() > 0) {
                    rowParams.topMargin = gap;
                }
                this.container.addView(row, rowParams);
                this.usedColumns = 0;
            }
            button.setMinWidth(0);
            button.setSingleLine(false);
            button.setMaxLines(Integer.MAX_VALUE);
            button.setEllipsize(null);
            button.setMinHeight(this.minHeight);
            button.setPadding(button.getPaddingLeft(), gap, button.getPaddingRight(), gap);
            LinearLayout row = this.currentRow;
            row.getClass();
            // The side margins add back 2*gap, so a 2-column button is 384 wide plus 8 on each
            // side and takes exactly 400 px of the row.
            int totalWidth = this.columnWidth * columns - (gap * 2);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.leftMargin = gap;
            itemParams.rightMargin = gap;
            row.addView(button, itemParams);
            this.usedColumns += columns;
        }
    }

}
