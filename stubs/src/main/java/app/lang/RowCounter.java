/* Stand-in: kotlin.jvm.internal.Ref.IntRef (adapter under the minified name). */
package app.lang;

public class RowCounter {
}
