/* Stand-in: kotlin.Unit (adapter under the minified name). */
package app.lang;

public class Unit {
}
