/* R8 outline helper: R8 outlined hashCode helper. */
package app.support;

public class StringFormat {
}
