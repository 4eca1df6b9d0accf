/* Stand-in: kotlin.coroutines.EmptyCoroutineContext (a=INSTANCE) (adapter under the minified name). */
package ab;

public class i_2 {
}
