// androidx-part:generated
// Stand-in for CameraX future/completer holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class SetHolder {
    public java.lang.Object completer;
    public java.util.Set entries = new java.util.HashSet();
    public java.lang.Object future;
    public java.lang.Object lock;
}
