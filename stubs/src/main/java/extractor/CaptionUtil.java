// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package extractor;

public class CaptionUtil {
    public static java.lang.Object consume(long p0, media.ParsableBytes p1, java.lang.Object p2) {
        return null;
    }
    public static java.lang.Object consumeUserData(long p0, media.ParsableBytes p1, java.lang.Object p2) {
        return null;
    }
}
