/* Stand-in: kotlin.jvm.internal.FunctionReferenceImpl (bound method ref shareStatement) (adapter under the minified name). */
package app.task;

public class MethodAction {
}
