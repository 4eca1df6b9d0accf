/* Stand-in: kotlin.jvm.functions.Function0 (adapter under the minified name). */
package jb;

public interface Function0 {
}
