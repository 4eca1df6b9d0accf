/* Stand-in: kotlin.sequences GeneratorSequence/TransformingSequence (Regex.findAll result) (adapter under the minified name). */
package gb;

public class h_2 {
}
