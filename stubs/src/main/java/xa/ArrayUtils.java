/* Stand-in: kotlin.collections.ArraysKt (asList) (adapter under the minified name). */
package xa;

public class ArrayUtils {
}
