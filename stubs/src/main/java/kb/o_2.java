/* Stand-in: kotlin.jvm.internal.Ref.LongRef (a = element) (adapter under the minified name). */
package kb;

public class o_2 {
}
