/* Stand-in: kotlin.ranges.IntProgression (d = Companion/fromClosedRange) (adapter under the minified name). */
package mb;

public class c_2 {
}
