/* Stand-in: kotlin.jvm.internal.TypeIntrinsics (b = beforeCheckcastToFunctionOfArity) (adapter under the minified name). */
package kb;

public class s_2 {
}
