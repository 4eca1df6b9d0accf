/* Stand-in for kotlin.sequences.FilteringSequence under its minified name: the elements of source for which
   predicate gives sendWhen; hands on to SequencesKt.filter / filterNot. */
package ob;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class e_2 implements g_2 {
    private final Sequence filtered;

    public e_2(Sequence source, boolean sendWhen, Function1 predicate) {
        this.filtered = sendWhen ? SequencesKt.filter(source, predicate) : SequencesKt.filterNot(source, predicate);
    }

    @Override
    public Iterator iterator() {
        return filtered.iterator();
    }
}
