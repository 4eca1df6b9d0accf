/* Stand-in: kotlin.jvm.functions.Function0 (b()=invoke) (adapter under the minified name). */
package jb;

public interface a_2 {
}
