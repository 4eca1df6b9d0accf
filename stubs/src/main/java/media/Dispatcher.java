// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package media;

public class Dispatcher {
    public android.os.Handler handler;
    public java.lang.Object dispatch(media.SessionUpdate p0) {
        return null;
    }
}
