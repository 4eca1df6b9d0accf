/* R8 outline helper: R8 outlined throw helper (fail). */
package v4;

public class Diagnostics {
}
