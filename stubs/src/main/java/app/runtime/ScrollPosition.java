/* Stand-in: kotlin.jvm.internal.Ref.FloatRef/IntRef (adapter under the minified name). */
package app.runtime;

public class ScrollPosition {
}
