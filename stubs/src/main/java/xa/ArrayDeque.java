/* Stand-in: kotlin.collections.ArrayDeque (adapter under the minified name). */
package xa;

public class ArrayDeque {
}
