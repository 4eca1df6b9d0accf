/* Stand-in: kotlin.ranges.IntProgression (ctor(first,last,step)) (adapter under the minified name). */
package ranges;

public class EmptyRange {
}
