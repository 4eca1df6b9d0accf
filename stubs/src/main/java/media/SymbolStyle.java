// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package media;

public class SymbolStyle {
    public long offsetUs;
    public SymbolStyle(java.lang.String p0) {
    }
    public SymbolStyle(java.lang.Object p0) {
    }
    public SymbolStyle(java.lang.String p0, java.lang.Object p1) {
    }
    public SymbolStyle(java.lang.Object p0, int p1) {
    }
}
