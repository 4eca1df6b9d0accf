/* Stand-in: kotlinx atomicfu/coroutines atomic flag factory (create(false)) – low confidence (only the class so far: its members are not written yet). */
package state;

public class Flags {
}
