package app.math;

public final class InventoryMath {
    private InventoryMath() {
    }

    /** value limited to min..max; an empty range (max below min) gives min. */
    public static int clamp(int value, int min, int max) {
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }
}
