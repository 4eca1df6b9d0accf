/* Stand-in: kotlin.sequences.SequencesKt.asSequence (adapter under the minified name). */
package app.sequence;

public class IteratorUtils {
}
