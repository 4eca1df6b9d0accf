/* Stand-in: kotlin.collections.CollectionsKt___CollectionsKt (C0 = toList, G0 = toSet, u0, l0, f0, F0, z0, p0) (adapter under the minified name). */
package xa;

public class k_2 {
}
