/* Stand-in: kotlin.jvm.internal.Ref.IntRef/LongRef (adapter under the minified name). */
package lang;

public class TouchState {
}
