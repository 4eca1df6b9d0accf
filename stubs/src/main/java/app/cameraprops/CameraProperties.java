// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.cameraprops;

public class CameraProperties extends app.camerainfo.CharacteristicsReader {
    public static app.cameraprops.CameraPropertiesCompanion companion;
}
