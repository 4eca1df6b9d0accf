/* Stand-in: kotlin.Unit (adapter under the minified name). */
package lang;

public class Unit {
}
