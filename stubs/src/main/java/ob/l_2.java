/* Stand-in: kotlin.sequences array-backed sequence (ArraysKt.asSequence) (adapter under the minified name). */
package ob;

public class l_2 {
}
