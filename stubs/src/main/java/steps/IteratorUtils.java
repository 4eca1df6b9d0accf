/* Stand-in: kotlin.sequences.SequencesKt.firstOrNull (adapter under the minified name). */
package steps;

public class IteratorUtils {
}
