/* Stand-in: kotlin.jvm.internal.FunctionReferenceImpl (bound callback) – low confidence (adapter under the minified name). */
package app.customer;

public class MethodReference {
}
