// Stand-in for the key derivation behind ChannelDispatcher.fromSession: a session is keyed by its handle.
package app.channel;

public final class SessionKeys {
    private SessionKeys() {
    }

    public static Object derive(Object handle) {
        return handle;
    }
}
