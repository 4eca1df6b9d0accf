/* R8 outline helper under the name the code calls: a data-class hashCode step with a string. */
package app.bridge;

public final class y_2 {
    private y_2() {
    }

    /** (hash + value.hashCode()) * multiplier */
    public static int h(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
