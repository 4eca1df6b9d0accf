// androidx-part:generated
// Stand-in for androidx.emoji2.text.flatbuffer.MetadataList.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d2;

public class b_2 {
    public java.lang.Object a;
    public java.lang.Object b;
    public java.lang.Object c;
    public java.lang.Object d;
}
