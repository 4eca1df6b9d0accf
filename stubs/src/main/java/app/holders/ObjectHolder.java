/* Stand-in: kotlin.jvm.internal.Ref.ObjectRef (adapter under the minified name). */
package app.holders;

public class ObjectHolder {
}
