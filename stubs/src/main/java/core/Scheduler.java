/* Stand-in: kotlin.UNINITIALIZED_VALUE (only the class so far: its members are not written yet). */
package core;

public class Scheduler {
}
