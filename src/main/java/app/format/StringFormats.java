/* R8 outline helper: R8 outlined string concat helpers. */
package app.format;

public class StringFormats {
}
