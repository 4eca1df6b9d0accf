// Adapter for the Flutter embedding's BasicMessageChannel.MessageHandler under the app's name
// (dispatch = onMessage).
package app.plugin;

public interface BinaryMessageChannel {
    void dispatch(Object message, Object reply);
}
