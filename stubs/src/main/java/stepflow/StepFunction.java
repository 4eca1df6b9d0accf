/* Stand-in: kotlin.sequences.GeneratorSequence (generateSequence over causes) (adapter under the minified name). */
package stepflow;

public class StepFunction {
}
