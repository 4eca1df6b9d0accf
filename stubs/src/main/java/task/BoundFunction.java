/* Stand-in: kotlin.jvm.internal.FunctionReferenceImpl (bound function reference) (adapter under the minified name). */
package task;

public class BoundFunction {
}
