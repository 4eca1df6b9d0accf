// Stand-in for the Flutter embedding's messenger/channel binding that KeyboardPanel.createForChannel
// builds from a channel and host name (low confidence; nothing in the app calls createForChannel):
// it keeps what it was built from, and registry is the queue its subscribers are told about.
package binding;

import caching.Cache;
import channel.Channel;

public final class ChannelBinding {
    public final int kind;
    public final Object source;
    public final String hostname;
    public final Cache registry = new Cache();

    public ChannelBinding(int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.hostname = null;
    }

    public ChannelBinding(Channel channel, String hostname) {
        this.kind = 0;
        this.source = channel;
        this.hostname = hostname;
    }

    public ChannelBinding(ChannelBinding messenger) {
        this.kind = 1;
        this.source = messenger;
        this.hostname = null;
    }
}
