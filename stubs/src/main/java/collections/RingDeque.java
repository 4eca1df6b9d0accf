/* Stand-in: kotlin.collections.ArrayDeque (adapter under the minified name). */
package collections;

public class RingDeque {
}
