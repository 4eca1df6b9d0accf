// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package flatbuf;

public class MetadataTable {
    public java.lang.Object buffer;
    public java.lang.Object position;
    public java.lang.Object fieldOffset(int p0) {
        return null;
    }
}
