// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class RtspPeriod {
    public java.lang.Object callbackHolder;
    public java.lang.Object factory;
    public android.os.Handler handler;
    public app.rtspcb.SessionListener listener;
    public java.util.List loaders;
}
