/* Stand-in: kotlin.jvm.functions.Function1 (a(x)=invoke) (adapter under the minified name). */
package jb;

public interface l_2 {
}
