// androidx-part:generated
// Stand-in for androidx.media3.common.util.NetworkTypeObserver's listener holder: ref is the listener,
// source the observer whose network type it is told.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package media;

public class NetworkStateHolder {
    public java.lang.ref.WeakReference ref;
    public app.player.NetworkTypeTracker source;
}
