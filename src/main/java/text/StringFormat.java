/* R8 outline helper: R8 outlined string concat/format. */
package text;

public class StringFormat {
}
