/* Stand-in: kotlin.NoWhenBranchMatchedException / unsupported operation throw helpers (adapter under the minified name). */
package failures;

public class Errors {
}
