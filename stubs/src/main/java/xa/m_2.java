/* Stand-in: kotlin.collections.CollectionsKt__IterablesKt (X = collectionSizeOrDefault) (adapter under the minified name). */
package xa;

public class m_2 {
}
