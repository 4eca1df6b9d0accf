// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.audiodefaults;

public class AudioDefaults {
    public static java.lang.Object COMMON_SAMPLE_RATES;
}
