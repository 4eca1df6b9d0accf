/* Stand-in: kotlinx.coroutines.channels.ChannelResult.Failed (only the class so far: its members are not written yet). */
package tb;

public class n_2 {
}
