// androidx-part:generated
// Stand-in for CameraX pause listener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.task2;

public class PauseListener {
    public listeners.ListenerCallback callback;
    public java.util.Map listeners = new java.util.HashMap();
}
