/* R8 outline helper: R8 outlined hashCode combine helper. */
package hashing;

public class StringFormat {
}
