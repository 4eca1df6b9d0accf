// Stand-in for a library interface that the app's merged class app.compat.CompatUtils implements (the app
// names it app.receiver.Receiver); no member of it is called, so it declares none.
package app.receiver;

public interface Receiver {
}
