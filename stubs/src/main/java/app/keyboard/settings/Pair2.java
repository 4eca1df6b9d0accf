/* Stand-in: kotlin.Pair (adapter under the minified name). */
package app.keyboard.settings;

public class Pair2 {
}
