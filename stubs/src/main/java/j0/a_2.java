// Stand-in for androidx.camera.core stabilization mode enum under its minified name; the constant
// order is the one feature.VideoStabilizationFeature switches on (0 unspecified, 1 off, 2 on,
// 3 preview).
package j0;

public enum a_2 {
    UNSPECIFIED,
    OFF,
    ON,
    PREVIEW
}
