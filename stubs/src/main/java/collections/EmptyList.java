/* Stand-in: kotlin.collections.EmptyList (adapter under the minified name). */
package collections;

public class EmptyList {
}
