// Stand-in for CameraX's StabilizationMode.
package app.stabilization;

public enum StabilizationMode {
    UNSPECIFIED,
    OFF,
    ON,
    PREVIEW
}
