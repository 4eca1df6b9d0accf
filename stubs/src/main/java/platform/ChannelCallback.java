// Stand-in for the Flutter channel callback lambda (kind 16) that KeyboardPanel's plugin-binding
// constructor installs into its ref: it hands the reply it gets on to the panel that built it.
package platform;

import channel.ReplySink;

public final class ChannelCallback implements ReplySink {
    public final int kind;
    public final Object owner;

    public ChannelCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResult(Object reply) {
        if (owner instanceof ReplySink) {
            ((ReplySink) owner).onResult(reply);
        }
    }
}
