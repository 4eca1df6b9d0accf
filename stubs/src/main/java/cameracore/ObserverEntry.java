// androidx-part:generated
// Stand-in for androidx.lifecycle LiveData ObserverWrapper (getOwner, getKey).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package cameracore;

public class ObserverEntry {
    public java.lang.Object getKey() {
        return null;
    }
    public androidx.lifecycle.a0_2 getOwner() {
        return null;
    }
}
