/* Stand-in: kotlin.text.Charsets.UTF_8 (adapter under the minified name). */
package text;

public class TextEncoding {
}
