package app.cameraproxy;

public class RecordingCallback {
}
