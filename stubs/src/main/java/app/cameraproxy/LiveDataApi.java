package app.cameraproxy;

public class LiveDataApi {
}
