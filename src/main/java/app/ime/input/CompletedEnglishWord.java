/*
 * Value record of an English word that ended at a text offset within one session generation;
 * equals and hashCode use all three fields.
 */
package app.ime.input;

import app.text.StringFormat;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompletedEnglishWord {
    public final long generation;
    /**
     * The offset where the word ends; it is compared together with generation and text.
     */
    public final int end;
    public final String text;

    public CompletedEnglishWord(long generation, String text, int end) {
        this.text = text;
        this.generation = generation;
        this.end = end;
    }

    @Override  // java.lang.Object
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedEnglishWord)) {
            return false;
        }
        if (this.generation != ((CompletedEnglishWord)other).generation) {
            return false;
        }
        if (this.end != ((CompletedEnglishWord)other).end) {
            return false;
        }
        return Intrinsics.areEqual(this.text, ((CompletedEnglishWord)other).text);
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // Folds generation, end and text together with multiplier 31, covering the same fields
        // equals compares; text must be non-null here even though equals tolerates null.
        return StringFormat.hashInt(this.end, Long.hashCode(this.generation) * 0x1F, 0x1F) + this.text.hashCode();
    }

    @Override  // java.lang.Object
    @NotNull
    public String toString() {
        return "CompletedEnglishWord(generation=" + this.generation + ", end=" + this.end + ", text=" + this.text + ")";
    }
}
