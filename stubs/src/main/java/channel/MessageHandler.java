// Adapter for the Flutter embedding's BasicMessageChannel.MessageHandler under the app's name
// channel.MessageHandler (a message without a reply).
package channel;

public interface MessageHandler {
    void onMessage(Object message);
}
