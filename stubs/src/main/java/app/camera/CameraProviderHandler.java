package app.camera;

public class CameraProviderHandler {
}
