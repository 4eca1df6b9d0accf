/* Stand-in: kotlin.text.Regex.matches (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package regex;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Patterns {
    private Patterns() {
    }

    public static boolean matches(String pattern, CharSequence input) {
        return new kb.p_2(pattern).b(input);
    }
}
