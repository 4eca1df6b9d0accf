/* R8 outline helper: R8 outlined hashCode helper. */
package misc;

public class Hashing {
}
