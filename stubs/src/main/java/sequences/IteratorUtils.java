/* Stand-in: kotlin.sequences.SequencesKt (asSequence, toSet) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package sequences;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IteratorUtils {
    private IteratorUtils() {
    }

    public static ob.g_2 asSequence(java.util.Iterator iterator) {
        return ob.i_2.T(iterator);
    }

    public static java.util.Set toSet(kotlin.sequences.Sequence sequence) {
        return kotlin.sequences.SequencesKt.toSet(sequence);
    }
}
