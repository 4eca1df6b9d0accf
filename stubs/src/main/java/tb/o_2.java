/* Stand-in: kotlinx.coroutines.channels.ChannelResult (only the class so far: its members are not written yet). */
package tb;

public class o_2 {
}
