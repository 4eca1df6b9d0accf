/* Stand-in: kotlin.collections.EmptyList (a = INSTANCE) (adapter under the minified name). */
package xa;

public class t_2 {
}
