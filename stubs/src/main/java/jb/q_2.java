/* Stand-in: kotlin.jvm.functions.Function3 (adapter under the minified name). */
package jb;

public interface q_2 {
}
