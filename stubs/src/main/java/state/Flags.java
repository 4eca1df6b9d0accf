/* Stand-in: kotlinx atomicfu/coroutines atomic flag factory (create(false)) – low confidence (adapter under the minified name). */
package state;

public class Flags {
}
