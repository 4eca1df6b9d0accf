/* R8 outline helper: R8 outlined throw helper. */
package app.state;

public class Preconditions {
}
