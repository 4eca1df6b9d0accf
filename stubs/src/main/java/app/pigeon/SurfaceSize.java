package app.pigeon;

public class SurfaceSize {
}
