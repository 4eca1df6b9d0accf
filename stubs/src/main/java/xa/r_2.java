/* Stand-in: kotlin.collections.CollectionsKt__MutableCollectionsKt (Y = addAll) (adapter under the minified name). */
package xa;

public class r_2 {
}
