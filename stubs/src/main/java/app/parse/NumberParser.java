/* Stand-in: kotlin.text.StringsKt.toBigDecimalOrNull (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.parse;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NumberParser {
    private NumberParser() {
    }

    public static java.math.BigDecimal parse(String text) {
        return kotlin.text.StringsKt.toBigDecimalOrNull(text);
    }
}
