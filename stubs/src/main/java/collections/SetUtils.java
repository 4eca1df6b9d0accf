/* Stand-in: kotlin.collections.SetsKt.minus (adapter under the minified name). */
package collections;

public class SetUtils {
}
