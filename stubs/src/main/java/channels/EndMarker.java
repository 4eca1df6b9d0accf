/* Stand-in for kotlinx.coroutines.channels.ChannelResult.Failed as channels.ItemChannel.poll() hands it back: the
   end of what can be received now (empty, or closed; a is the close cause, if any). */
package channels;

public class EndMarker {
    /** the empty channel's marker */
    public static final EndMarker EMPTY = new EndMarker(null);

    public final Throwable a;

    public EndMarker(Throwable cause) {
        this.a = cause;
    }
}
