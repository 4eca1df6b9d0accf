/* Stand-in: kotlin.collections.SetsKt___SetsKt (j0 = plus/minus set ops) (adapter under the minified name). */
package xa;

public class c0_2 {
}
