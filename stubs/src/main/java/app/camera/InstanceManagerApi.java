package app.camera;

public class InstanceManagerApi {
}
