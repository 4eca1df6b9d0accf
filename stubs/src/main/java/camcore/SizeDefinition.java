// Stand-in for CameraX's androidx.camera.core.impl.SurfaceSizeDefinition: the sizes the supported stream
// combinations are checked against, kept as given.
package camcore;

import android.util.Size;
import java.util.LinkedHashMap;

public class SizeDefinition {
    public final Size analysisSize;
    public final LinkedHashMap previewSizes;
    public final Size previewSize;
    public final LinkedHashMap recordSizes;
    public final Size maximumSize;
    public final LinkedHashMap maximumSizes;
    public final LinkedHashMap ultraMaximumSizes;
    public final LinkedHashMap highSpeedSizes;
    public final LinkedHashMap fullSizes;

    /**
     * Stores each argument as given, with no null check, whereas CameraX builds
     * SurfaceSizeDefinition with AutoValue, whose constructor rejects null for its non-nullable
     * properties.
     */
    public SizeDefinition(Size analysisSize, LinkedHashMap previewSizes, Size previewSize, LinkedHashMap recordSizes,
            Size maximumSize, LinkedHashMap maximumSizes, LinkedHashMap ultraMaximumSizes,
            LinkedHashMap highSpeedSizes, LinkedHashMap fullSizes) {
        this.analysisSize = analysisSize;
        this.previewSizes = previewSizes;
        this.previewSize = previewSize;
        this.recordSizes = recordSizes;
        this.maximumSize = maximumSize;
        this.maximumSizes = maximumSizes;
        this.ultraMaximumSizes = ultraMaximumSizes;
        this.highSpeedSizes = highSpeedSizes;
        this.fullSizes = fullSizes;
    }
}
