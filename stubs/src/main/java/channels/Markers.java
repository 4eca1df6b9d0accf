/* Stand-in: kotlinx.coroutines.channels marker check (ChannelResult) (only the class so far: its members are not written yet). */
package channels;

public class Markers {
}
