/* Stand-in: kotlinx.coroutines.channels.ChannelKt.Channel(capacity, overflow, onUndelivered) (only the class so far: its members are not written yet). */
package support;

public class ChannelFactory {
}
