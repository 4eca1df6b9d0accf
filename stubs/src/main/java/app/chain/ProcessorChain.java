// androidx-part:generated
// Stand-in for DefaultAudioSink.DefaultAudioProcessorChain.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.chain;

public class ProcessorChain {
    public ProcessorChain(app.audiocompat.AudioStage[] p0) {
    }
    public java.lang.Object attach(app.media.MediaHub p0) {
        return null;
    }
}
