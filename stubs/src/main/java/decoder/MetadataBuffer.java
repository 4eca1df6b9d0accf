// androidx-part:generated
// Stand-in for androidx.media3.extractor.metadata.MetadataInputBuffer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package decoder;

public class MetadataBuffer {
    public java.nio.ByteBuffer data;
}
