/* Stand-in: kotlin.collections listOf/setOf single (w) – low confidence (only the class so far: its members are not written yet). */
package app.util2;

public class a_2 {
}
