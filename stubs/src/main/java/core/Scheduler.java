/* Stand-in: kotlin.UNINITIALIZED_VALUE (adapter under the minified name). */
package core;

public class Scheduler {
}
