/* Stand-in: kotlin.jvm.functions.Function0 (adapter under the minified name). */
package app.functions;

public class Callback0 {
}
