// androidx-part:generated
// Stand-in for androidx.camera.core.impl.ImageOutputConfig.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.config;

public class ImageOutputKeys {
    public static java.lang.Object OPTION_ROTATION;
    public static java.lang.Object OPTION_SIZE_SELECTOR;
}
