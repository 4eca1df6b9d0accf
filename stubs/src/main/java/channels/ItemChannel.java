/* Stand-in: kotlinx.coroutines.channels.Channel (poll/close) (only the class so far: its members are not written yet). */
package channels;

public class ItemChannel {
}
