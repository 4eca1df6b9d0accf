/* Stand-in: kotlin.text.Charsets.UTF_8 (adapter under the minified name). */
package encoding;

public class Encodings {
}
