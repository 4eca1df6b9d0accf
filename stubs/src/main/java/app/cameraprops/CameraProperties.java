// androidx-part:generated
// Stand-in for camera2-pipe/camera2 camera properties.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.cameraprops;

public class CameraProperties {
    public static app.cameraprops.CameraPropertiesCompanion companion;
}
