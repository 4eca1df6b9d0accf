/* Stand-in for kotlin.text.Regex(pattern).matches(input) under a renamed name (t); hands on to kotlin.text.Regex. */
package app.camera2;

public class b_2 {
    public static boolean t(String pattern, CharSequence input) {
        return new kotlin.text.Regex(pattern).matches(input);
    }
}
