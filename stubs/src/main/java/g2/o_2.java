// @handwritten androidx-part
// Stand-in for media3's androidx.media3.common.Format.Builder (renamed g2.o_2).
package g2;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain public fields replace the builder's setters.
 */
public class o_2 {
    public String sampleMimeType;
    public int bitrate = -1;
    public int width = -1;
    public int height = -1;
    public int sampleRate = -1;
    public int channelCount = -1;
    public final List<byte[]> initializationData = new ArrayList<>();
}
