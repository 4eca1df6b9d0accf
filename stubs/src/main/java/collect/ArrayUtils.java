/* Stand-in: kotlin.collections.SetsKt.setOf (adapter under the minified name). */
package collect;

public class ArrayUtils {
}
