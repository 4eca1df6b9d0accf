/* R8 outline helper: R8 outlined hashCode helper. */
package app.common;

public class StringFormat {
}
