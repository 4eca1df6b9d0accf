/* Stand-in: kotlin.collections.EmptySet (a = INSTANCE) (adapter under the minified name). */
package xa;

public class v_2 {
}
