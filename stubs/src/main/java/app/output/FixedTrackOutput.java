// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.output;

public class FixedTrackOutput extends app.extractor.TrackSink {
}
