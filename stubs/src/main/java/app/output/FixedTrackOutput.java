// androidx-part:generated
// Stand-in for androidx.media3.extractor.DiscardingTrackOutput.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.output;

public class FixedTrackOutput extends app.extractor.TrackSink {
}
