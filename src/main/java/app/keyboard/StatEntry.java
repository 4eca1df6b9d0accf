/*
 * A label and an optional value, with null-aware equality and hashing.
 */
package app.keyboard;

import kotlin.jvm.internal.Intrinsics;

public final class StatEntry {

    public final String label;

    public final String value;

    /**
     * Neither argument is checked, so a null label later throws in equals or hashCode.
     */
    public StatEntry(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other instanceof StatEntry) {
                StatEntry entry = (StatEntry) other;
                // label is assumed non-null, while value may be null on either side through
                // Intrinsics.areEqual.
                if (this.label.equals(entry.label) && Intrinsics.areEqual(this.value, entry.value)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int hashCode = this.label.hashCode() * 31;
        String str = this.value;
        int num;
        // A null value contributes 0: label "a" with value null hashes to 97 * 31 = 3007.
        if (str == null) {
            num = 0;
        } else {
            num = str.hashCode();
        }
        return hashCode + num;
    }

    @Override
    public String toString() {
        return "Stat(label=" + this.label + ", value=" + this.value + ")";
    }
}
