/*
 * Feature descriptor of type VIDEO_STABILIZATION whose mode is fixed to PREVIEW at construction,
 * while DEFAULT_MODE holds OFF.
 */
package feature;

import app.analysis.s1_2;

import h0.c0_2;

import v4.f;

public final class VideoStabilizationFeature extends c0.a_2 {
    public static final j0.a_2 DEFAULT_MODE;
    public final j0.a_2 mode;
    public final b_2 featureType;

    static {
        DEFAULT_MODE = j0.a_2.OFF;
    }

    public VideoStabilizationFeature() {
        super();
        this.mode = j0.a_2.PREVIEW;
        this.featureType = b_2.VIDEO_STABILIZATION;
    }

    @Override
    public b_2 a() {
        return this.featureType;
    }

    @Override
    public boolean b(s1_2 cameraInfo, c0_2 characteristics) {
        // Support depends on the ordinal of mode: 0 and 1 always pass, 2 and 3 defer to
        // characteristics.e() and characteristics.V(), and any other ordinal calls f.e() and
        // yields false.
        switch ( mode.ordinal() ) {
            case 0, 1 -> {
                return true;
            }
            case 2 -> {
                return characteristics.e();
            }
            case 3 -> {
                return characteristics.V();
            }
            default -> {
                f.e();
                return false;
            }
        }
    }

    @Override
    public String toString() {
        return "VideoStabilizationFeature(mode=" + mode.name() + ')';
    }
}
