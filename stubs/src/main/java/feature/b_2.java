// Stand-in for androidx.camera.core.featuregroup feature type enum (VIDEO_STABILIZATION).
package feature;

public enum b_2 {
    VIDEO_STABILIZATION
}
