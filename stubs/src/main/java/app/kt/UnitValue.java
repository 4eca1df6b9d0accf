/* Stand-in: kotlin.Unit (adapter under the minified name). */
package app.kt;

public class UnitValue {
}
