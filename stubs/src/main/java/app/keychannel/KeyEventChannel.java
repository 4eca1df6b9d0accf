// Stand-in for the Flutter embedding's KeyEventChannel: the flutter/keyevent message channel that key
// events are sent on.
package app.keychannel;

import app.analysis.SharedState;

public final class KeyEventChannel {
    public final SharedState channel;

    public KeyEventChannel(SharedState channel) {
        this.channel = channel;
    }
}
