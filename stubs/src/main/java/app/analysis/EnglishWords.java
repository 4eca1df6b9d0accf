// androidx-part:generated
// Stand-in for CameraX analyzer (process) – name collides with own app.keyboard.EnglishWords; low confidence.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class EnglishWords {
    public java.lang.Object process(app.analysis.ViewStyle p0) {
        return null;
    }
}
