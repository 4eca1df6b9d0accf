/* Stand-in: kotlin.sequences.Sequence (adapter under the minified name). */
package ob;

public class g_2 {
}
