// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.camera;

public class SetHolder {
    public java.lang.Object completer;
    public java.lang.Object entries;
    public java.lang.Object future;
    public java.lang.Object lock;
}
