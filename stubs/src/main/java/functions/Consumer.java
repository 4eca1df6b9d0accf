/* Stand-in for kotlin.jvm.functions.Function1 under a renamed name (invoke(x), also accept/apply). The renamed Function1 names form one chain below jb.l_2 (and so below the real Function1); app.functions.Callback1 is the bottom, which a class implements to pass as every one of them. */
package functions;

public interface Consumer extends jb.l_2 {
    /** invoke(value) under the name accept; an implementer gives one of a, invoke or accept, and the others reach it */
    default Object accept(Object value) {
        return a(value);
    }

    @Override
    default Object invoke(Object value) {
        return accept(value);
    }

    /** invoke(value) under the name apply */
    default Object apply(Object value) {
        return invoke(value);
    }
}
