/* Stand-in: kotlinx.coroutines.channels end/closed marker (only the class so far: its members are not written yet). */
package channels;

public class EndMarker {
}
