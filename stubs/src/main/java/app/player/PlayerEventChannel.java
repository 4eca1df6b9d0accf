// Stand-in for the video player plugin's event channel that a kind-20 app.channel.ChannelDispatcher wraps.
package app.player;

public interface PlayerEventChannel {
}
