/* Stand-in for kotlin.text.Charsets under a renamed name: UTF-8. */
package text;

public final class TextCharsets {
    public static final java.nio.charset.Charset charset = kotlin.text.Charsets.UTF_8;

    private TextCharsets() {
    }
}
