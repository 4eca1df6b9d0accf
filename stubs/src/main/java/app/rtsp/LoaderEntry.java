// androidx-part:generated
// Stand-in for RtspMediaPeriod.RtspLoaderWrapper.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class LoaderEntry {
    public app.rtsp.TrackLoader loader;
    public app.rtsp.LoadInfo source;
    public LoaderEntry(app.rtsp.RtspPeriod p0) {
    }
    public LoaderEntry(app.rtsp.RtspPeriod p0, app.rtsp.MediaTrack p1, int p2, java.lang.Object p3) {
    }
}
