// androidx-part:generated
// Stand-in for media3 sample consumer interface.
// Only the members the code calls (implemented by app.bridge2.ChannelHandler).
package app.analysis;

public interface SampleConsumer {
    void requestSample(long j, media.ParsableBytes parsableBytes);
}
