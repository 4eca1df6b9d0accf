/* Stand-in: com.google.common.collect.CollectPreconditions.checkNonnegative (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.guava;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CapacityChecks {
    private CapacityChecks() {
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
