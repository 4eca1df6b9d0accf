// Adapter for the Flutter embedding's BasicMessageChannel.Reply under the app's name (onResult = reply).
package channel;

public interface ReplySink {
    void onResult(Object reply);
}
