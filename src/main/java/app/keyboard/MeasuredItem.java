package app.keyboard;

/** Measured width of one toolbar entry; a negative width marks an entry that does not fit. */
public final class MeasuredItem {
    public final int width;

    public MeasuredItem(int width) {
        this.width = width;
    }
}
