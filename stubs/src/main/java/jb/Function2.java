/* Stand-in: kotlin.jvm.functions.Function2 (adapter under the minified name). */
package jb;

public interface Function2 {
}
