// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.collect;

public class HeadersB {
    public java.lang.Object map;
    public java.lang.Object get(java.lang.Object p0) {
        return null;
    }
    public java.lang.Object get(java.lang.String p0) {
        return null;
    }
}
