/* Stand-in: kotlin.jvm.internal.FunctionReferenceImpl (adapter under the minified name). */
package kb;

public class g_2 {
}
