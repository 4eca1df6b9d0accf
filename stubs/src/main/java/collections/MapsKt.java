/* Stand-in: kotlin.collections.MapsKt (only the class so far: its members are not written yet). */
package collections;

public class MapsKt {
}
