/* Stand-in for kotlin.sequences.FilteringSequence under a renamed name (as ob.e_2). */
package steps;

import java.util.Iterator;

@SuppressWarnings("rawtypes")
public final class StepRequest implements ob.g_2 {
    private final ob.e_2 filtered;

    public StepRequest(kotlin.sequences.Sequence source, boolean sendWhen, kotlin.jvm.functions.Function1 predicate) {
        this.filtered = new ob.e_2(source, sendWhen, predicate);
    }

    @Override
    public Iterator iterator() {
        return filtered.iterator();
    }
}
