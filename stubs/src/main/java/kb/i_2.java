/* Stand-in: kotlin.jvm.internal.Intrinsics (a(Object,Object)=areEqual, f(String)=throwUninitializedPropertyAccessException, c(int,int)=compare) (adapter under the minified name). */
package kb;

public class i_2 {
}
