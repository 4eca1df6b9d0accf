/* Stand-in for kotlinx.coroutines.channels.Channel's default capacity (CHANNEL_DEFAULT_CAPACITY, internal in
   kotlinx.coroutines) under a renamed name: the buffer size of a BUFFERED channel, read from the same system
   property with the same default and bounds. */
package app.channel;

public final class ChannelConstants {
    private ChannelConstants() {
    }

    /** kotlinx.coroutines.channels.defaultBuffer, 64 when unset, kept within 1 .. Int.MAX_VALUE - 1 */
    public static final int defaultCapacity = readDefaultCapacity();

    private static int readDefaultCapacity() {
        String value = System.getProperty(kotlinx.coroutines.channels.Channel.DEFAULT_BUFFER_PROPERTY_NAME);
        if (value == null) {
            return 64;
        }
        int capacity;
        try {
            capacity = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + kotlinx.coroutines.channels.Channel.DEFAULT_BUFFER_PROPERTY_NAME + "' has unrecognized value '" + value + "'");
        }
        if (capacity < 1 || capacity > Integer.MAX_VALUE - 1) {
            throw new IllegalStateException("System property '" + kotlinx.coroutines.channels.Channel.DEFAULT_BUFFER_PROPERTY_NAME + "' should be in range 1.." + (Integer.MAX_VALUE - 1) + ", but is '" + capacity + "'");
        }
        return capacity;
    }
}
