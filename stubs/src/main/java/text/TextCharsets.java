/* Stand-in: kotlin.text.Charsets (adapter under the minified name). */
package text;

public class TextCharsets {
}
