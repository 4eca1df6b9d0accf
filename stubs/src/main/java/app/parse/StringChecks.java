/* Stand-in: kotlin.text.StringsKt.replace (adapter under the minified name). */
package app.parse;

public class StringChecks {
}
