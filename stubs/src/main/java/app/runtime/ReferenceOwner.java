/* Stand-in: kotlin.jvm.internal.Intrinsics.Kotlin (local function ref owner) (adapter under the minified name). */
package app.runtime;

public class ReferenceOwner {
}
