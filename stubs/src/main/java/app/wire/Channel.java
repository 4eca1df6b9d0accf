// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.wire;

public class Channel {
    public java.lang.Object headers;
    public int number;
    public java.lang.Object payload;
    public java.lang.Object retry() {
        return null;
    }
}
