/* Stand-in: kotlin.jvm.internal.Ref.IntRef (a = element) (adapter under the minified name). */
package kb;

public class n_2 {
}
