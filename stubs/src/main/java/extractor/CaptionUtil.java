// androidx-part:generated
// Stand-in for androidx.media3.extractor.CeaUtil.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package extractor;

public class CaptionUtil {
    public static java.lang.Object consume(long p0, media.ParsableBytes p1, java.lang.Object p2) {
        return null;
    }
    public static java.lang.Object consumeUserData(long p0, media.ParsableBytes p1, java.lang.Object p2) {
        return null;
    }
}
