// Stand-in for the platform-view source that a kind-15 app.channel.ChannelDispatcher wraps.
package app.lookup;

public interface ViewSource {
}
