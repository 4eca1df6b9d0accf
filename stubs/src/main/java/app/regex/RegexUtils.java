/* Stand-in: kotlin.text.Regex.matches (adapter under the minified name). */
package app.regex;

public class RegexUtils {
}
