// Stand-in for camera2-pipe's capture sequence listener target handed to a session callback.
package app.session;

public class CaptureTarget {
}
