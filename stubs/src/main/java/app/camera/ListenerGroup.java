// androidx-part:generated
// Stand-in for camera listener group.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class ListenerGroup {
    public java.util.Set activeListeners = new java.util.HashSet();
    public Owner owner;

    /** The device's listener list that a group's members are registered in. */
    public static class Owner {
        public java.util.List listeners = new java.util.ArrayList();
    }
}
