/* Stand-in: kotlin.text.Charsets (a/UTF_8) (adapter under the minified name). */
package pb;

public class Charsets {
}
