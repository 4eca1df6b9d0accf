// Stand-in for camera2-pipe's capture configuration passed through to the still-capture pipeline.
package app.camerastate;

public class IdleStateHolder {
}
