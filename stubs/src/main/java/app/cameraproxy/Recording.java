package app.cameraproxy;

public class Recording {
}
