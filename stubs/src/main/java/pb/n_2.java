/* Stand-in for kotlin.text.StringsKt (__StringNumberConversionsJVMKt) under its minified name. */
package pb;

import java.math.BigDecimal;

public final class n_2 {
    private n_2() {
    }

    /** toBigDecimalOrNull() */
    public static BigDecimal W(String text) {
        return kotlin.text.StringsKt.toBigDecimalOrNull(text);
    }
}
