/* Stand-in: kotlin.jvm.functions.Function0 (run) (adapter under the minified name). */
package jb;

public interface Action {
}
