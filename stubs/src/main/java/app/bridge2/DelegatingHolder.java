// Stand-in for the Flutter embedding's DartExecutor.DefaultBinaryMessenger (the app names it
// app.bridge2.DelegatingHolder): a BinaryMessenger that hands every call on to the messenger in
// delegate.
package app.bridge2;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;

public final class DelegatingHolder implements BinaryMessenger {
    public final Object delegate;
    public final String text;

    public DelegatingHolder(Object delegate) {
        this(delegate, null);
    }

    public DelegatingHolder(Object delegate, String text) {
        this.delegate = delegate;
        this.text = text;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        ((BinaryMessenger) delegate).send(channel, message);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        ((BinaryMessenger) delegate).send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        ((BinaryMessenger) delegate).setMessageHandler(channel, handler);
    }
}
