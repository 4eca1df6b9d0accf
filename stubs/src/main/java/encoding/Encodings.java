/* Stand-in for kotlin.text.Charsets under a renamed name: UTF-8. */
package encoding;

public final class Encodings {
    public static final java.nio.charset.Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private Encodings() {
    }
}
