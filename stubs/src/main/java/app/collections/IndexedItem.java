/* Stand-in: kotlin.collections.IndexedValue (adapter under the minified name). */
package app.collections;

public class IndexedItem {
}
