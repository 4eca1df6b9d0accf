/* Stand-in: kotlin.Pair (mapOf entries) – low confidence (only the class so far: its members are not written yet). */
package app.kt;

public class KeyValue {
}
