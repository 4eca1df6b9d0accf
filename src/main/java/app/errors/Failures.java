/* R8 outline helper: R8 outlined throw helper. */
package app.errors;

public class Failures {
}
