/* Stand-in: kotlin.jvm.internal.Ref.ObjectRef (adapter under the minified name). */
package app.lang;

public class Holder {
}
