/* Stand-in: kotlin.jvm.internal.Ref.BooleanRef (adapter under the minified name). */
package runtime;

public class BoolHolder {
}
