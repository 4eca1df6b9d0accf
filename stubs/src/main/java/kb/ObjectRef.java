/* Stand-in: kotlin.jvm.internal.Ref.ObjectRef (adapter under the minified name). */
package kb;

public class ObjectRef {
}
