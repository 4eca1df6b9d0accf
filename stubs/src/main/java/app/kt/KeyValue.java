/* Stand-in: kotlin.Pair (mapOf entries) under the name MediaHub uses; the pair itself is wa.d_2. */
package app.kt;

public class KeyValue extends wa.d_2 {
    public KeyValue(Object first, Object second) {
        super(first, second);
    }
}
