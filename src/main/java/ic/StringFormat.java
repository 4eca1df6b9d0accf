/* R8 outline helper: R8 outlined StringBuilder/hash helpers. */
package ic;

public class StringFormat {
}
