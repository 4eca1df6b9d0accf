// androidx-part:generated
// Stand-in for androidx.media3.common.Format.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.format;

public class MediaFormatInfo {
    public int channelCount;
    public java.lang.Object codecs;
    public java.lang.String mimeType;
    public int sampleRate;
}
