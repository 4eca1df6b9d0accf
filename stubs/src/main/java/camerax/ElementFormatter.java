/* Stand-in: joinToString element formatter lambda (only the class so far: its members are not written yet). */
package camerax;

public class ElementFormatter {
}
