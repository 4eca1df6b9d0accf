// androidx-part:generated
// Stand-in for androidx.media3.common.Timeline.Period (offsetUs).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package media;

public class SymbolStyle {
    public long offsetUs;
    public SymbolStyle(java.lang.String p0) {
    }
    public SymbolStyle(app.camera.LiveDataApi p0) {
    }
    public SymbolStyle(java.lang.String p0, internal.TypeToken p1) {
    }
    public SymbolStyle(app.camera.LiveDataApi p0, int p1) {
    }
}
