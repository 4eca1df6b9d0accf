/* Stand-in: kotlin.Unit (adapter under the minified name). */
package core;

public class Unit {
}
