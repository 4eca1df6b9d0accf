/* Stand-in: kotlin.jvm.internal.Ref.BooleanRef (adapter under the minified name). */
package lang;

public class BoolHolder {
}
