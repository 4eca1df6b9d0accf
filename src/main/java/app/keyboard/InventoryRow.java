package app.keyboard;

/** A row of the inventory list: a stock point header (NamedPoint) or a quantity entry (IndexedEntry). */
public interface InventoryRow {
}
