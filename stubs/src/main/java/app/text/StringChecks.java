/* Stand-in: kotlin.text.StringsKt (startsWith, endsWith, replace, isBlank, take, takeLast) (adapter under the minified name). */
package app.text;

public class StringChecks {
}
