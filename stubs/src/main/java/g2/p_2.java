// @handwritten androidx-part
// Stand-in for media3's androidx.media3.common.Format (renamed g2.p_2): the fields the code reads
// (n = sampleMimeType, j = bitrate) plus the shape taken from its builder.
package g2;

import java.util.List;

public class p_2 {
    public final int j;
    public final String n;
    public final int width;
    public final int height;
    public final int sampleRate;
    public final int channelCount;
    public final List<byte[]> initializationData;

    public p_2(o_2 builder) {
        this.n = builder.sampleMimeType;
        this.j = builder.bitrate;
        this.width = builder.width;
        this.height = builder.height;
        this.sampleRate = builder.sampleRate;
        this.channelCount = builder.channelCount;
        this.initializationData = List.copyOf(builder.initializationData);
    }
}
