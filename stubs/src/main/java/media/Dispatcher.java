// androidx-part:generated
// Stand-in for media3 audio session dispatcher (handler, dispatch).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package media;

public class Dispatcher {
    public android.os.Handler handler;
    public java.lang.Object dispatch(media.SessionUpdate p0) {
        return null;
    }
}
