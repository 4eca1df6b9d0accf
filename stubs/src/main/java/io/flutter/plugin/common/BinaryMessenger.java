// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger (the engine is a host
// program and is not served by Maven Central): only the members the app calls. It extends da.f, the
// same interface under its minified name.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger extends da.f {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
