package app.keyboard;

/** The column header row (colour, size, stock, in transfer) under each stock point name; one shared instance. */
public final class HeaderRow implements InventoryRow {
    public static final HeaderRow INSTANCE = new HeaderRow();

    private HeaderRow() {
    }
}
