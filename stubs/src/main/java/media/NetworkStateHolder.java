// androidx-part:generated
// Stand-in for androidx.media3.common.util.NetworkTypeObserver.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package media;

public class NetworkStateHolder {
    public java.lang.ref.WeakReference ref;
    public java.lang.Object source;
}
