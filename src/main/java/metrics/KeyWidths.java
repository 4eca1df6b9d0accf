package metrics;

/**
 * Splits a keypad height into rows: gaps + 1 rows with the given gap between them. Leftover
 * pixels go to the first rows, so the rows always add up to the total.
 */
public final class KeyWidths {
    public final int total;
    public final int gap;
    public final int[] rowHeights;

    public KeyWidths(int total, int gap, int gaps) {
        this.total = total;
        this.gap = gap;
        int rows = gaps + 1;
        int space = Math.max(0, total - gap * gaps);
        int base = space / rows;
        int extra = space - base * rows;
        int[] heights = new int[rows];
        for (int i = 0; i < rows; i++) {
            heights[i] = base + (i < extra ? 1 : 0);
        }
        this.rowHeights = heights;
    }

    /** Height of everything above the last row (the scrolling operator column). */
    public final int columnHeight() {
        return total - rowHeights[rowHeights.length - 1] - gap;
    }

    public final int topHeight() {
        return columnHeight();
    }
}
