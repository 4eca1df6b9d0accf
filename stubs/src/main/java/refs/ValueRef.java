/* Stand-in: kotlin.jvm.internal.Ref.ObjectRef (adapter under the minified name). */
package refs;

public class ValueRef {
}
