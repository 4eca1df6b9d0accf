/* Stand-in for kotlinx.coroutines.channels.ChannelResult.getOrThrow's check on a received holder: a channels.EndMarker
   of a channel closed with a cause throws that cause; a received value passes. */
package channels;

public final class Markers {
    private Markers() {
    }

    public static void check(Object holder) {
        if (holder instanceof EndMarker && ((EndMarker) holder).a != null) {
            Markers.<RuntimeException>sneakyThrow(((EndMarker) holder).a);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable failure) throws E {
        throw (E) failure;
    }
}
