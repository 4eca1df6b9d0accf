/* Stand-in: kotlin.Result.Failure (ctor(Throwable), b = exception) (adapter under the minified name). */
package wa;

public class e_2 {
}
