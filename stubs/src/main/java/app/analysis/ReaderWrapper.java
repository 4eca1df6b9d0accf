// androidx-part:generated
// Stand-in for ImageReaderProxy wrapper (AndroidImageReaderProxy).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class ReaderWrapper {
    public ReaderWrapper(android.media.ImageReader p0) {
    }
}
