package app.keyboard;

/** A row of the inventory list: a stock point name (NamedPoint), the column header (HeaderRow) or a quantity entry (IndexedEntry). */
public interface InventoryRow {
}
