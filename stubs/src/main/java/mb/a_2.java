/* Stand-in: kotlin.ranges.IntRange (a=first, b=last) (adapter under the minified name). */
package mb;

public class a_2 {
}
