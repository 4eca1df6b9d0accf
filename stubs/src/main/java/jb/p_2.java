/* Stand-in: kotlin.jvm.functions.Function2 (g(a,b)=invoke) (adapter under the minified name). */
package jb;

public interface p_2 {
}
