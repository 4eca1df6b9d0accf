// @handwritten androidx-part
// Stand-in for the FlatBuffers table that emoji2 reads its emoji metadata from
// (androidx.emoji2.text.flatbuffer.Table): buffer = the bytes, position = the table's start.
package flatbuf;

import java.nio.ByteBuffer;

public class MetadataTable {
    public ByteBuffer buffer;
    public int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Offset of the field at this vtable slot, or 0 when the table does not hold the field. */
    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
