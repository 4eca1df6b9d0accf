/* Stand-in for three sequences of the Kotlin library that the minifier gave one name; each hands on to
   SequencesKt: new h_2(source, transform) is map (TransformingSequence); new h_2(source, selector, 1) is
   distinctBy (DistinctSequence); new h_2(initial, next, 2) is generateSequence(initial, next) (GeneratorSequence,
   also what Regex.findAll gives). */
package gb;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class h_2 implements ob.g_2 {
    private final Sequence sequence;

    /** source.map(transform) */
    public h_2(Sequence source, Function1 transform) {
        this.sequence = SequencesKt.map(source, transform);
    }

    /** kind 1: source.distinctBy(selector); kind 2: generateSequence(initial, next) */
    public h_2(Object first, Function1 second, int kind) {
        if (kind == 2) {
            Function0 initial = (Function0) first;
            this.sequence = () -> new Iterator() {
                private Object nextItem;
                private int state = -2; // -2 initial value not taken yet, -1 to be computed, 0 done, 1 ready

                private void compute() {
                    nextItem = state == -2 ? initial.invoke() : second.invoke(nextItem);
                    state = nextItem == null ? 0 : 1;
                }

                @Override
                public boolean hasNext() {
                    if (state < 0) {
                        compute();
                    }
                    return state == 1;
                }

                @Override
                public Object next() {
                    if (state < 0) {
                        compute();
                    }
                    if (state == 0) {
                        throw new java.util.NoSuchElementException();
                    }
                    state = -1;
                    return nextItem;
                }
            };
        } else {
            this.sequence = SequencesKt.distinctBy((Sequence) first, second);
        }
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
