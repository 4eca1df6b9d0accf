// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.collect;

public class HeadersB {
    public java.lang.Object map;
    public app.collect.Cues get(java.lang.Object p0) {
        return null;
    }
    public app.collect.Cues get(java.lang.String p0) {
        return null;
    }
}
