// Stand-in for camera2-pipe's use-case camera scope handed to the still-capture control.
package app.provider;

public class ZoomStateProvider {
}
