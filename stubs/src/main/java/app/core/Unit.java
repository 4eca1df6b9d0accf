/* Stand-in: kotlin.Unit (adapter under the minified name). */
package app.core;

public class Unit {
}
