/* Stand-in: kotlin.collections.CollectionsKt.listOf (adapter under the minified name). */
package app.util;

public class Lists {
}
