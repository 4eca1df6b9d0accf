// Stand-in for the camera2 device quirk TorchIsClosedAfterImageCapturingQuirk: a marker looked up in the device's quirk set.
package androidx.camera.camera2.compat.quirk;

public class TorchIsClosedAfterImageCapturingQuirk extends app.camera.Quirk {
}
