/* Stand-in for kotlin.sequences.SequencesKt under its minified name; each member hands on to the real function. */
package ob;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class i_2 {
    private i_2() {
    }

    /** asSequence() of an iterator (it can be iterated once) */
    public static g_2 T(Iterator iterator) {
        Sequence once = SequencesKt.asSequence(iterator);
        return once::iterator;
    }

    /** firstOrNull() */
    public static Object U(Sequence sequence) {
        return SequencesKt.firstOrNull(sequence);
    }

    /** map(transform) */
    public static g_2 V(Sequence sequence, kotlin.jvm.functions.Function1 transform) {
        return new gb.h_2(sequence, transform);
    }

    /** toList() */
    public static List W(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }

    /** toSet() */
    public static Set X(Sequence sequence) {
        return SequencesKt.toSet(sequence);
    }
}
