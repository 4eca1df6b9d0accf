/* Stand-in: kotlin.jvm.internal.Intrinsics.Kotlin (owner of local function refs) (adapter under the minified name). */
package app.lambdas;

public class LiveChecks {
}
