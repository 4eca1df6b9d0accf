// Stand-in for the library singleton that app.defaults.Defaults.CHANNEL holds (a lambda class of
// the channel runtime, kind 11); no caller reads the value.
package app.channel;

public final class EventChannel {
    public final int kind;

    public EventChannel(int kind) {
        this.kind = kind;
    }
}
