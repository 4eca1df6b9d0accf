package app.keyboard;

public class PointMarker {
}
