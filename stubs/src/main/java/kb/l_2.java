/* Stand-in: kotlin.jvm.internal.Ref.BooleanRef (a = element) (adapter under the minified name). */
package kb;

public class l_2 {
}
