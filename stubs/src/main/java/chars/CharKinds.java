/* Stand-in: kotlin.text.CharsKt.isWhitespace (adapter under the minified name). */
package chars;

public class CharKinds {
}
