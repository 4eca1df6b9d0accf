/* Stand-in: kotlin.ranges.IntProgressionIterator (c=hasNext, nextInt) (adapter under the minified name). */
package mb;

public class b_2 {
}
