package app.playback;

public class AudioContext {
}
