// Stand-in for camera2-pipe's capture sequence source handed to a session callback.
package app.session;

public class CaptureSource {
}
