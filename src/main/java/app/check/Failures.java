/* R8 outline helper: R8 outlined throw helper. */
package app.check;

public class Failures {
}
