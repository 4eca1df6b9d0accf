/* Stand-in: kotlin.collections listOf/setOf single (w) – low confidence (adapter under the minified name). */
package app.util2;

public class a_2 {
}
