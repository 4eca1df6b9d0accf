/* Stand-in: kotlin.text.StringsKt (replace, isBlank, contains) (adapter under the minified name). */
package text;

public class StringChecks {
}
