/* Stand-in: low confidence: kotlin.jvm.internal class (environment arg) – merged (adapter under the minified name). */
package kb;

public class e_2 {
}
