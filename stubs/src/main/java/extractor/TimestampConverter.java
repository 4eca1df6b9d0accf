// androidx-part:generated
// Stand-in for media3 seek/timestamp converter interface (FlacSeekTableSeekMap-style).
// Only the members the code calls (implemented by app.bridge2.ChannelHandler).
package extractor;

public interface TimestampConverter {
    long toSampleIndex(long j);
}
