/* Stand-in: kotlin.jvm.internal.Ref.ObjectRef (adapter under the minified name). */
package state;

public class StateRef {
}
