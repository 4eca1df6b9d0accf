// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package props;

public class CameraSizes {
    public java.lang.Object displaySize;
    public java.lang.Object lock;
    public java.lang.Object computeDisplaySize() {
        return null;
    }
    public java.lang.Object previewSize() {
        return null;
    }
}
