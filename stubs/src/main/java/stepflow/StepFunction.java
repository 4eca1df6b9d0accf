/* Stand-in for the generator and distinct sequences of the Kotlin library under a renamed name (as gb.h_2):
   kind 2 is generateSequence(initial, next), kind 1 is distinctBy. */
package stepflow;

import java.util.Iterator;

@SuppressWarnings("rawtypes")
public final class StepFunction implements ob.g_2 {
    private final gb.h_2 sequence;

    public StepFunction(Object first, kotlin.jvm.functions.Function1 second, int kind) {
        this.sequence = new gb.h_2(first, second, kind);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
