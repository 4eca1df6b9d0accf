// androidx-part:generated
// Stand-in for MediaCodec OnFrameRenderedListener adapter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.video;

public class FrameRenderedListener {
}
