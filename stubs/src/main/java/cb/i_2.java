/* Stand-in: kotlin.coroutines.jvm.internal continuation helper (handler type in ContinuationState) (adapter under the minified name). */
package cb;

public class i_2 {
}
