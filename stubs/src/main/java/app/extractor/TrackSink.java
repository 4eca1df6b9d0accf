// androidx-part:generated
// Stand-in for androidx.media3.extractor.TrackOutput.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.extractor;

public class TrackSink {
}
