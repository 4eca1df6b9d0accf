/* Stand-in: kotlin.coroutines.Continuation (adapter under the minified name). */
package ab;

public class d_2 {
}
