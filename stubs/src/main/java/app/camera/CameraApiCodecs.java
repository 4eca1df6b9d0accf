package app.camera;

public class CameraApiCodecs {
}
