// Stand-in for CameraX's UseCaseConfig: the options a use case was configured with.
package app.usecase;

import app.config.CaptureType;
import java.util.HashMap;
import java.util.Map;

public class UseCaseOption {
    public static final String CAPTURE_TYPE_OPTION = "camerax.core.useCase.captureType";
    public static final String PREVIEW_STABILIZATION_OPTION = "camerax.core.useCase.previewStabilizationMode";
    public static final String VIDEO_STABILIZATION_OPTION = "camerax.core.useCase.videoStabilizationMode";

    private final Map<String, Object> options = new HashMap<>();

    public UseCaseOption set(String option, Object value) {
        options.put(option, value);
        return this;
    }

    public boolean containsOption(String option) {
        return options.containsKey(option);
    }

    /**
     * An unset capture type gives null here, unlike CameraX's UseCaseConfig, which throws
     * IllegalArgumentException for a missing option.
     */
    public CaptureType getCaptureType() {
        return (CaptureType) options.get(CAPTURE_TYPE_OPTION);
    }

    public int previewStabilization() {
        Object mode = options.get(PREVIEW_STABILIZATION_OPTION);
        return mode != null ? (Integer) mode : 0;
    }

    public int videoStabilization() {
        Object mode = options.get(VIDEO_STABILIZATION_OPTION);
        return mode != null ? (Integer) mode : 0;
    }
}
