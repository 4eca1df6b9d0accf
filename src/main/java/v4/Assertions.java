/* R8 outline helper: R8 outlined throw helper (unreachable). */
package v4;

public class Assertions {
}
