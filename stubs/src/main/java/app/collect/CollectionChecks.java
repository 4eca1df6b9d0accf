/* Stand-in: collection distinct-count helper (toSet().size) (adapter under the minified name). */
package app.collect;

public class CollectionChecks {
}
