// Stand-in for a session source: the object whose session handle app.channel.ChannelDispatcher.fromSession keys.
package app.session;

public interface SessionSource {
    Object getSessionHandle();
}
