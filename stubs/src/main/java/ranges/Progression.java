/* Stand-in: kotlin.ranges.IntProgression (adapter under the minified name). */
package ranges;

public class Progression {
}
