/* Stand-in: kotlinx.coroutines.channels.ChannelResult.Failed (adapter under the minified name). */
package tb;

public class n_2 {
}
