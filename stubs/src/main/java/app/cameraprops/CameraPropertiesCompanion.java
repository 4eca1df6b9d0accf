// androidx-part:generated
// Stand-in for camera properties companion.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.cameraprops;

public class CameraPropertiesCompanion {
}
