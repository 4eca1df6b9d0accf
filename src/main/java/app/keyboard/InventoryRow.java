package app.keyboard;

public class InventoryRow {
}
