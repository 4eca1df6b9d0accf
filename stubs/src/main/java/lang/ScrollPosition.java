/* Stand-in: kotlin.jvm.internal.Ref.FloatRef (adapter under the minified name). */
package lang;

public class ScrollPosition {
}
