/* Stand-in: low confidence: kotlin.jvm.internal class (environment arg) – merged (only the class so far: its members are not written yet). */
package kb;

public class e_2 {
}
