// Adapter for the Flutter embedding's BasicMessageChannel.MessageHandler under the app's name
// channel.ReplyHandler (onPigeonCall = onMessage; the reply is the app's KeyboardPanel in its
// ReplySink role).
package channel;

import app.keyboard.KeyboardPanel;

public interface ReplyHandler {
    void onPigeonCall(Object message, KeyboardPanel reply);
}
