// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtspMediaPeriod.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class RtspPeriod {
    public app.rtsp.SourceCallback callbackHolder;
    public java.lang.Object factory;
    public android.os.Handler handler;
    public app.rtspcb.SessionListener listener;
    public java.util.List loaders = new java.util.ArrayList();
}
