/* Stand-in: com.google.common.primitives.Ints.IntArrayAsList (adapter under the minified name). */
package u5;

public class b_2 {
}
