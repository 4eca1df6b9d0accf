/* Stand-in: kotlin.jvm.functions.Function2 (adapter under the minified name). */
package app.functions;

public class Function2 {
}
