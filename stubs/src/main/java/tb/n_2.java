/* Stand-in for kotlinx.coroutines.channels.ChannelResult.Failed (and its Closed form, with the close cause a)
   under its minified name: the holder of a ChannelResult that did not succeed. */
package tb;

public class n_2 {
    /** the cause the channel was closed with, null when it is only full or closed without one */
    public final Throwable a;

    public n_2() {
        this(null);
    }

    public n_2(Throwable cause) {
        this.a = cause;
    }
}
