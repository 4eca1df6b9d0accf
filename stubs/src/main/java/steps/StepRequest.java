/* Stand-in: kotlin.sequences.FilteringSequence (adapter under the minified name). */
package steps;

public class StepRequest {
}
