/* Stand-in for kotlinx.coroutines.internal.Segment under its minified name: it extends the real class;
   h(index, context) is onCancellation(index, null, context), the release of a cell a select clause registered in. */
package wb;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class r_2 extends kotlinx.coroutines.internal.Segment {
    public r_2(long id, r_2 prev, int pointers) {
        super(id, prev, pointers);
    }

    /** onCancellation(index, null, context) */
    public void h(int index, CoroutineContext context) {
        onCancellation(index, null, context);
    }
}
