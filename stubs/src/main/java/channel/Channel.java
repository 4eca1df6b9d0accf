// Stand-in for the channel object that KeyboardPanel.createForChannel binds (low confidence; nothing
// in the app calls createForChannel): a named channel.
package channel;

public class Channel {
    public final String name;

    public Channel(String name) {
        this.name = name;
    }
}
