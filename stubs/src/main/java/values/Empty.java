/* Stand-in: kotlin.collections.EmptyList/EmptyMap – low confidence (only the class so far: its members are not written yet). */
package values;

public class Empty {
}
