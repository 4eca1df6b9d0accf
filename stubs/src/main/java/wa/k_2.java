/* Stand-in: kotlin.Unit (a = INSTANCE) (adapter under the minified name). */
package wa;

public class k_2 {
}
