// Stand-in for the camera2 device quirk StillCaptureFlashStopRepeatingQuirk: a marker looked up in the device's quirk set.
package androidx.camera.camera2.compat.quirk;

public class StillCaptureFlashStopRepeatingQuirk extends app.camera.Quirk {
}
