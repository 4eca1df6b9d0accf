// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class OrderCallback {
    public java.lang.Object getHeight() {
        return null;
    }
    public java.lang.Object getInfo() {
        return null;
    }
    public java.lang.Object getSource() {
        return null;
    }
    public java.lang.Object getWidth() {
        return null;
    }
}
