// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package media;

public class SymbolStyle {
    public java.lang.Object offsetUs;
    public SymbolStyle(java.lang.String p0) {
    }
    public SymbolStyle(app.camera.LiveDataApi p0) {
    }
    public SymbolStyle(java.lang.String p0, internal.TypeToken p1) {
    }
    public SymbolStyle(app.camera.LiveDataApi p0, int p1) {
    }
}
