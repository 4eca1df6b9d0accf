/* Stand-in: kotlin.Unit (adapter under the minified name). */
package base;

public class UnitValue {
}
