/* Stand-in: kotlin.text.Regex.matches (adapter under the minified name). */
package text;

public class Patterns {
}
