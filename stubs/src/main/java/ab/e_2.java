/* Stand-in: kotlin.coroutines.ContinuationInterceptor (Key a) (adapter under the minified name). */
package ab;

public class e_2 {
}
