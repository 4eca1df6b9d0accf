// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package analysis;

public class OrderCallback {
    public java.lang.Object close() {
        return null;
    }
    public int getFormat() {
        return 0;
    }
    public int getHeight() {
        return 0;
    }
    public java.lang.Object getImageInfo() {
        return null;
    }
    public java.lang.Object getInfo() {
        return null;
    }
    public java.lang.Object getPlanes() {
        return null;
    }
    public int getWidth() {
        return 0;
    }
}
