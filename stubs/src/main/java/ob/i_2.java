/* Stand-in: kotlin.sequences.SequencesKt (T=asSequence, X=toSet, V=map, W, U) (adapter under the minified name). */
package ob;

public class i_2 {
}
