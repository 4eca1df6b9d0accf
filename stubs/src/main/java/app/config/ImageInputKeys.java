// androidx-part:generated
// Stand-in for androidx.camera.core.impl.ImageInputConfig (OPTION_RANGE).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.config;

public class ImageInputKeys {
    public static java.lang.Object OPTION_RANGE;
}
