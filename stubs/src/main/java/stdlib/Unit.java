/* Stand-in: kotlin.Unit (adapter under the minified name). */
package stdlib;

public class Unit {
}
