/* Stand-in: kotlin.jvm.internal.Ref.BooleanRef (adapter under the minified name). */
package app.lang;

public class BoolHolder {
}
