/*
 * Immutable pair of long values, a session generation and shownAfter, with field-by-field
 * equality, a 31-multiplier hash and a readable toString.
 */
package app.ime.input;

import app.camera2.Utils;
import app.text.StringFormat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PinyinPreparation {
    public final long generation;
    public final long shownAfter;

    public PinyinPreparation(long generation, long shownAfter) {
        this.generation = generation;
        this.shownAfter = shownAfter;
    }

    @Override  // java.lang.Object
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PinyinPreparation)) {
            return false;
        }
        if (this.generation != ((PinyinPreparation)other).generation) {
            return false;
        }
        // Both fields must match, and the fields are not interchangeable: (1, 2) and (2, 1) are
        // different values.
        return this.shownAfter == ((PinyinPreparation)other).shownAfter;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // For example, generation 1 and shownAfter 2 give 1 × 31 + 2 = 33, because Long.hashCode
        // of a small non-negative long is the value itself.
        return Long.hashCode(this.shownAfter) + Long.hashCode(this.generation) * 0x1F;
    }

    @Override  // java.lang.Object
    @NotNull
    public String toString() {
        return Utils.appendLongAndString(StringFormat.joinLong(this.generation, "PinyinPreparation(generation=", ", shownAfter="), this.shownAfter, ")");
    }
}
