/* Stand-in: kotlin.collections.CollectionsKt.throwIndexOverflow (adapter under the minified name). */
package collections;

public class ListChecks {
}
