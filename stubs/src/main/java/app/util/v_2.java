/* Stand-in for kotlin.io.TextStreamsKt.readText(Reader) under a minified name. */
package app.util;

public final class v_2 {
    private v_2() {
    }

    /** readText() */
    public static String z(java.io.Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }
}
