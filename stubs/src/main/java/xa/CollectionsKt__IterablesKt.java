/* Stand-in: kotlin.collections.CollectionsKt__IterablesKt (adapter under the minified name). */
package xa;

public class CollectionsKt__IterablesKt {
}
