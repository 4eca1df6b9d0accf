/* Stand-in: kotlin.text.StringsKt (isBlank, trim, drop) (adapter under the minified name). */
package strings;

public class TextChecks {
}
