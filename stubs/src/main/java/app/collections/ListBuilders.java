/* Stand-in: kotlin.collections.CollectionsKt.arrayListOf (adapter under the minified name). */
package app.collections;

public class ListBuilders {
}
