// Stand-in for a library interface that app.channel.ChannelDispatcher (a merged class) implements under
// this name. No code calls a member through this type, so it declares none.
package app.task2;

public interface TaskCallbacks {
}
