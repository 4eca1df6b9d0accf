/* R8 outline helper: R8 outlined hashCode helper. */
package app.bridge;

public class y_2 {
}
