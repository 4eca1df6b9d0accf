/* Stand-in: kotlin.jvm.internal.Intrinsics (adapter under the minified name). */
package app.lang;

public class Checks {
}
