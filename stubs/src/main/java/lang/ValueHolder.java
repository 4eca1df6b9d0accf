/* Stand-in: kotlin.jvm.internal.Ref.ObjectRef (adapter under the minified name). */
package lang;

public class ValueHolder {
}
