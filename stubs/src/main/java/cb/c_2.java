/* Stand-in: kotlin.coroutines.jvm.internal.ContinuationImpl (c=intercepted) (adapter under the minified name). */
package cb;

public abstract class c_2 {
}
