/* Stand-in: kotlin.Lazy (adapter under the minified name). */
package core;

public class Strategy {
}
