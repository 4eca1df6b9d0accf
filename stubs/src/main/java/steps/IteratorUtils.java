/* Stand-in for kotlin.sequences.SequencesKt.firstOrNull under a renamed name. */
package steps;

public final class IteratorUtils {
    private IteratorUtils() {
    }

    /** firstOrNull() */
    public static Object resolve(kotlin.sequences.Sequence sequence) {
        return kotlin.sequences.SequencesKt.firstOrNull(sequence);
    }
}
