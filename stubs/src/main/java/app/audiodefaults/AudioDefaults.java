// androidx-part:generated
// Stand-in for CameraX AudioSettings COMMON_SAMPLE_RATES.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.audiodefaults;

public class AudioDefaults {
    public static java.lang.Object COMMON_SAMPLE_RATES;
}
