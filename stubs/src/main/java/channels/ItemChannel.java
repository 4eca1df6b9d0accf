/* Stand-in: kotlinx.coroutines.channels.Channel (poll/close) (adapter under the minified name). */
package channels;

public class ItemChannel {
}
