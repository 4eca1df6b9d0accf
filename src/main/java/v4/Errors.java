/* R8 outline helper: R8 outlined throw helper (raise). */
package v4;

public class Errors {
}
