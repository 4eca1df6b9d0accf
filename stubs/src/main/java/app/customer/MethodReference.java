/* Stand-in: kotlin.jvm.internal.FunctionReferenceImpl (bound callback) – low confidence (only the class so far: its members are not written yet). */
package app.customer;

public class MethodReference {
}
