/* Stand-in: kotlin.jvm.internal.Ref.IntRef (adapter under the minified name). */
package app.holders;

public class IntHolder {
}
