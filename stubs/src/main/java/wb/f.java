/* Stand-in: kotlinx.coroutines.internal.DispatchedContinuation (adapter under the minified name). */
package wb;

public class f {
}
