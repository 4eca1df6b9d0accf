package camerax;

public class CameraControlHandler {
}
