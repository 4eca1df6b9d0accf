/* Stand-in: collection distinct-count helper – low confidence (adapter under the minified name). */
package app.bridge;

public class CollectionChecks {
}
