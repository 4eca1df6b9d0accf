/* R8 outline helper: R8 outlined NoWhenBranchMatched thrower. */
package v4;

public class Failures {
}
