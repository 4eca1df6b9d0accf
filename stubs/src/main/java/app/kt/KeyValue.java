/* Stand-in: kotlin.Pair (mapOf entries) – low confidence (adapter under the minified name). */
package app.kt;

public class KeyValue {
}
