/* R8 outline helper: R8 outlined throw helpers: i(msg)=throw NullPointerException(msg), r(t)=rethrow, f(msg)=throw IllegalArgumentException, t(msg)=throw IOException/IllegalStateException, e(...). */
package androidx.lifecycle;

public class s_2 {
}
