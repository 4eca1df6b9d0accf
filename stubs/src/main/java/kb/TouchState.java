/* Stand-in: kotlin.jvm.internal.Ref.ObjectRef/IntRef (touch state holder) (adapter under the minified name). */
package kb;

public class TouchState {
}
