// androidx-part:generated
// Stand-in for CameraX audio settings helpers (resolveSampleRates).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package plugin;

public class PluginUtils {
    public static app.galdezo.PhraseSnapshot parseDocumentJson(java.lang.String p0) {
        return null;
    }
    public static java.lang.Object parseSnapshot(java.lang.String p0) {
        return null;
    }
    public static rates.SampleRates resolveSampleRates(int p0, int p1, android.util.Rational p2) {
        return null;
    }
    public static java.lang.Object toJson(app.galdezo.PhraseSnapshot p0) {
        return null;
    }
    public static java.lang.Object toJsonString(app.galdezo.PhraseSnapshot p0) {
        return null;
    }
}
