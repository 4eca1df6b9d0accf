/* R8 outline helper: R8 outlined hashCode/concat helpers. */
package app.format;

public class StringFormat {
}
