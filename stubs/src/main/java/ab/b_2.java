/* Stand-in for the fold operation of kotlin.coroutines.CoroutineContext.plus under its minified name (an R8 group;
   kind 1 is that operation): the accumulated context with the element added, an element of the same key
   replaced and the continuation interceptor kept last; hands on to the real plus, given as an ab.h_2. */
package ab;

import kotlin.coroutines.CoroutineContext;

public final class b_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object accumulated, Object element) {
        return h_2.of(((CoroutineContext) accumulated).plus((CoroutineContext.Element) element));
    }
}
