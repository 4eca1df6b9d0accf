/* Stand-in: kotlinx.coroutines.channels.ChannelResult (adapter under the minified name). */
package tb;

public class o_2 {
}
