package app.camera;

public class InstanceManagerHandler {
}
