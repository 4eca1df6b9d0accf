// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.format;

public class MediaFormatInfo {
    public java.lang.Object channelCount;
    public java.lang.Object codecs;
    public java.lang.String mimeType;
    public int sampleRate;
}
