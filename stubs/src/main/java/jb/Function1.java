/* Stand-in: kotlin.jvm.functions.Function1 (adapter under the minified name). */
package jb;

public interface Function1 {
}
