/* R8 outline helper: R8 outlined throw helpers: e(msg)=throw IllegalArgumentException/IllegalStateException("Failed requirement."...), h(msg), c(msg). */
package o2;

public class c_2 {
}
