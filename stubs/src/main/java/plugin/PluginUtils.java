// androidx-part:generated
// Stand-in for CameraX audio settings helpers (resolveSampleRates).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package plugin;

public class PluginUtils {
    public static rates.SampleRates resolveSampleRates(int p0, int p1, android.util.Rational p2) {
        return null;
    }
}
