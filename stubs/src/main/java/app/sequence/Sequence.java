/* Stand-in: kotlin.sequences.Sequence (adapter under the minified name). */
package app.sequence;

public class Sequence {
}
