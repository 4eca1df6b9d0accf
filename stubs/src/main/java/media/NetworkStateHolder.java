// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package media;

public class NetworkStateHolder {
    public java.lang.ref.WeakReference ref;
    public java.lang.Object source;
}
