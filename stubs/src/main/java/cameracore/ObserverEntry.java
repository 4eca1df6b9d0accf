// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package cameracore;

public class ObserverEntry {
    public java.lang.Object getKey() {
        return null;
    }
    public androidx.lifecycle.a0_2 getOwner() {
        return null;
    }
}
