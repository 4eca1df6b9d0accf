/* Stand-in: kotlinx.coroutines.channels end/closed marker (adapter under the minified name). */
package channels;

public class EndMarker {
}
