// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.camerainfo;

public class CharacteristicsSource extends app.camera2.CameraCharacteristicsImpl {
}
