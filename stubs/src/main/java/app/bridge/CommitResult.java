// Stand-in for the camera component's commit hook that app.bridge.CameraPipeTask kind 0 hands to
// the mode-6 dalberel.DalbeRelManager (the camera app component).
package app.bridge;

public class CommitResult {
}
