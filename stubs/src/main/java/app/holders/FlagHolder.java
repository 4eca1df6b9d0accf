/* Stand-in: kotlin.jvm.internal.Ref.BooleanRef (adapter under the minified name). */
package app.holders;

public class FlagHolder {
}
