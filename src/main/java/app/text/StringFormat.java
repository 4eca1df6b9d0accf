/* R8 outline helper: R8 outlined concat/format/hash helpers. */
package app.text;

public class StringFormat {
}
