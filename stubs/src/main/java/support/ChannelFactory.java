/* Stand-in: kotlinx.coroutines.channels.ChannelKt.Channel(capacity, overflow, onUndelivered) (adapter under the minified name). */
package support;

public class ChannelFactory {
}
