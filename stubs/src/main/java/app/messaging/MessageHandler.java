// Adapter for the Flutter embedding's BasicMessageChannel.MessageHandler under the app's name
// app.messaging.MessageHandler; the reply is the app's KeyboardPanel in its ReplySink role.
package app.messaging;

import app.keyboard.KeyboardPanel;

public interface MessageHandler {
    void onMessage(Object message, KeyboardPanel reply);
}
