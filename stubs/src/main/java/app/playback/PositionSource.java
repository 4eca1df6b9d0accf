package app.playback;

public class PositionSource {
}
