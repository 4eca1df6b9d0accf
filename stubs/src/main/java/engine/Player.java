// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl (the same player as app.engine.PlayerCore, whose members it takes).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package engine;

public class Player extends app.engine.PlayerCore {
    public engine.PlaybackPosition current = new engine.PlaybackPosition();
    public app.state.EventSink eventSink;
    public java.util.List holders = new java.util.ArrayList();
    public java.lang.Object keyboardPanel;
    public int maskingIndex;
    public long maskingPositionMs;
    public java.lang.Object pendingCommand;
    public int pendingOperationCount;
    public java.lang.Object pendingReason;
    public media.SymbolStyle periodScratch;
    public boolean reasonPending;
    public boolean playWhenReady;
    /** updatePlayWhenReady: the reason code, then whether to play. */
    public void setMode(int reason, boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }
    public int currentIndex() {
        return 0;
    }
    public int updateState(engine.PlaybackPosition p0, int p1, boolean p2, java.lang.Object p3, long p4, int p5) {
        return 0;
    }
}
