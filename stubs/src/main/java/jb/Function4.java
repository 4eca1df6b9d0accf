/* Stand-in: kotlin.jvm.functions.Function4 (adapter under the minified name). */
package jb;

public interface Function4 {
}
