/* Stand-in: kotlinx.coroutines.channels marker check (ChannelResult) (adapter under the minified name). */
package channels;

public class Markers {
}
