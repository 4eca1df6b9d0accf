// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.dash.manifest.Representation.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package r2;

public class m_2 {
    public java.util.List b = new java.util.ArrayList();
    public java.lang.String b() {
        return null;
    }
}
