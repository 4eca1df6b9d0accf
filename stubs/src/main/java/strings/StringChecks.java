/* Stand-in: kotlin.text.StringsKt.startsWith (adapter under the minified name). */
package strings;

public class StringChecks {
}
