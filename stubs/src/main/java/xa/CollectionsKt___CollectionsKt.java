/* Stand-in: kotlin.collections.CollectionsKt___CollectionsKt (adapter under the minified name). */
package xa;

public class CollectionsKt___CollectionsKt {
}
