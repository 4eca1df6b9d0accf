/* Stand-in: kotlin.collections.IndexedValue (adapter under the minified name). */
package collections;

public class IndexedValue {
}
