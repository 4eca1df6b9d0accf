// androidx-part:generated
// Stand-in for LiveData observer wrapper (owner, key).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class ObserverEntry {
    public java.lang.Object owner() {
        return null;
    }
}
