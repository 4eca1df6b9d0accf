/* Stand-in: kotlin.sequences.SequencesKt (asSequence, toSet) (adapter under the minified name). */
package sequences;

public class IteratorUtils {
}
