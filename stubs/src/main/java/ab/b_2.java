/* Stand-in: kotlin.coroutines.CoroutineContext.plus fold lambda (only the class so far: its members are not written yet). */
package ab;

public class b_2 {
}
