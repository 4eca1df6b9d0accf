/* Stand-in: kotlin.Triple (adapter under the minified name). */
package wa;

public class Triple {
}
