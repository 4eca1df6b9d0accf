/* Stand-in: kotlin.text.Regex.matches (adapter under the minified name). */
package regex;

public class Patterns {
}
