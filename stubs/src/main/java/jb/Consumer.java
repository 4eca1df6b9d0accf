/* Stand-in for kotlin.jvm.functions.Function1 under a renamed name (invoke(x), also called accept); it is a jb.l_2 and so also the real Function1. */
package jb;

public interface Consumer extends jb.l_2 {
    /** invoke(value) under the name accept */
    default Object accept(Object value) {
        return invoke(value);
    }
}
