package app.player;

public class AudioReadyCallback {
}
