/* Stand-in: kotlin.sequences.FilteringSequence (adapter under the minified name). */
package ob;

public class e_2 {
}
