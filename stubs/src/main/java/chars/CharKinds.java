/* Stand-in for kotlin.text.CharsKt.isWhitespace under a renamed name. */
package chars;

public final class CharKinds {
    private CharKinds() {
    }

    /** CharsKt.isWhitespace(c) */
    public static boolean isSpace(char c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }
}
