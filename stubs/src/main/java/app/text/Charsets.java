/* Stand-in: kotlin.text.Charsets (adapter under the minified name). */
package app.text;

public class Charsets {
}
