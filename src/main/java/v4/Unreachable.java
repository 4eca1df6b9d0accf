/* R8 outline helper: R8 outlined throw helper. */
package v4;

public class Unreachable {
}
