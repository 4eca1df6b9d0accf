/* Stand-in: kotlin.Unit (adapter under the minified name). */
package wa;

public class Unit {
}
