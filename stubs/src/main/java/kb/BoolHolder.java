/* Stand-in: kotlin.jvm.internal.Ref.BooleanRef (adapter under the minified name). */
package kb;

public class BoolHolder {
}
