/* Stand-in: com.google.common.primitives.Ints.IntArrayAsList (only the class so far: its members are not written yet). */
package u5;

public class b_2 {
}
