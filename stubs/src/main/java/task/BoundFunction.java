/* Stand-in: kotlin.jvm.internal.FunctionReferenceImpl (bound function reference) (only the class so far: its members are not written yet). */
package task;

public class BoundFunction {
}
