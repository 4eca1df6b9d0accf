/* Stand-in: kotlin.sequences seed lambda (generateSequence) (adapter under the minified name). */
package ob;

public class k_2 {
}
