/* R8 enum-unboxing helpers under a renamed name: an unboxed enum value is its ordinal + 1. */
package core;

public final class IntEnums {
    private IntEnums() {
    }

    /** the unboxed values 1..count of an enum with count constants */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** the ordinal of an unboxed enum value */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
