/* Stand-in for kotlin.text.Charsets under its minified name: a is UTF_8, b is US_ASCII. */
package pb;

import java.nio.charset.Charset;

public final class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;
    public static final Charset b = kotlin.text.Charsets.US_ASCII;

    private a_2() {
    }
}
