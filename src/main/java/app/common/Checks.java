/* R8 outline helper: R8 outlined throw helper. */
package app.common;

public class Checks {
}
