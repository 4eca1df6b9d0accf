/* Stand-in: kotlin.jvm.internal.Ref.FloatRef (a = element) (adapter under the minified name). */
package kb;

public class m_2 {
}
