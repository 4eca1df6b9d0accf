package app.camera;

public class CameraProviderApi {
}
