// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.chain;

public class ProcessorChain {
    public ProcessorChain(app.audiocompat.AudioStage[] p0) {
    }
    public java.lang.Object attach(app.media.MediaHub p0) {
        return null;
    }
}
