/* Stand-in: kotlin.jvm.internal.FunctionReferenceImpl (bound method ref shareStatement) (only the class so far: its members are not written yet). */
package app.task;

public class MethodAction {
}
