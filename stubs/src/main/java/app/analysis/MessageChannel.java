// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class MessageChannel {
    public MessageChannel(app.messaging.BinaryMessenger p0) {
    }
    public MessageChannel(io.flutter.plugin.common.BinaryMessenger p0) {
    }
    public MessageChannel(io.flutter.plugin.common.BinaryMessenger p0, java.lang.String p1, io.flutter.plugin.common.MessageCodec p2, java.lang.Object p3, int p4) {
    }
}
