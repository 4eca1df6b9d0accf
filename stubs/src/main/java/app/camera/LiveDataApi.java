package app.camera;

public class LiveDataApi {
}
