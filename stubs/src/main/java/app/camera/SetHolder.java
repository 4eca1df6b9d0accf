// Stand-in for a CameraX future/completer holder: a set of entries whose emptying completes the
// completer (a Guava SettableFuture here) with null.
package app.camera;

import com.google.common.util.concurrent.SettableFuture;

public class SetHolder {
    public SettableFuture<Object> completer;
    public java.util.Set entries = new java.util.HashSet();
    public java.lang.Object future;
    public final java.lang.Object lock = new java.lang.Object();
}
