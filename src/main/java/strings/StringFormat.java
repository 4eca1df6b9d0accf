/* R8 outline helper: R8 outlined string concat. */
package strings;

public class StringFormat {
}
