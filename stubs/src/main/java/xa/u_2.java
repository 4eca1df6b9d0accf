/* Stand-in: kotlin.collections.EmptyMap (a = INSTANCE) (adapter under the minified name). */
package xa;

public class u_2 {
}
