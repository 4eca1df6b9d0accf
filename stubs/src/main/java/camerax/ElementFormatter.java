/* Stand-in: joinToString element formatter lambda (adapter under the minified name). */
package camerax;

public class ElementFormatter {
}
