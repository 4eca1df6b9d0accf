package app.math;

public class InventoryMath {
}
