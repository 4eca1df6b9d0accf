/* Stand-in: kotlin.sequences.SequencesKt.asSequence (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.sequence;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IteratorUtils {
    private IteratorUtils() {
    }

    public static ob.g_2 asSequence(java.util.Iterator iterator) {
        return ob.i_2.T(iterator);
    }
}
