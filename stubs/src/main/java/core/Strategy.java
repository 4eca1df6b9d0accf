/* Stand-in: kotlin.Lazy (only the class so far: its members are not written yet). */
package core;

public class Strategy {
}
