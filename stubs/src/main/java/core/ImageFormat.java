// androidx-part:generated
// Stand-in for androidx.camera.core.impl.SurfaceConfig.ConfigType (PRIV, JPEG, JPEG_R).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package core;

public class ImageFormat {
    public static java.lang.Object JPEG;
    public static java.lang.Object JPEG_R;
    public static core.ImageFormat PRIV = new ImageFormat();
}
