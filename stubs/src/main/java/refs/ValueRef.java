/* Stand-in: kotlin.jvm.internal.Ref.ObjectRef (only the class so far: its members are not written yet). */
package refs;

public class ValueRef {
}
