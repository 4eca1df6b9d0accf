/* Stand-in: kotlin.jvm.internal.Ref.BooleanRef (adapter under the minified name). */
package app.kt;

public class BoolRef {
}
