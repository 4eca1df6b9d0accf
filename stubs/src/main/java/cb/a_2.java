/* Stand-in: kotlin.coroutines.jvm.internal.BaseContinuationImpl (adapter under the minified name). */
package cb;

public class a_2 {
}
