/* Stand-in: kotlin.jvm.internal.Ref.BooleanRef (adapter under the minified name). */
package app.util;

public class BooleanBox {
}
