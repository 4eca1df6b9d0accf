/* Stand-in: kotlin.jvm.internal.Intrinsics (areEqual, throwParameterIsNullNPE) (adapter under the minified name). */
package lang;

public class Checks {
}
