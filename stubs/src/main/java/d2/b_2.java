// Stand-in for androidx.emoji2.text.flatbuffer.MetadataList.
// The flatbuffer table's position (a), vtable start (b), vtable size (c) and buffer (d).
package d2;

public class b_2 {
    public int a;
    public int b;
    public int c;
    public java.nio.ByteBuffer d;
}
