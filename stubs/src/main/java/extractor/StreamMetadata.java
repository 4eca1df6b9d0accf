// androidx-part:generated
// Stand-in for androidx.media3.extractor.FlacStreamMetadata (sampleRate,totalSamples).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package extractor;

public class StreamMetadata {
    public int sampleRate;
    public long totalSamples;
}
