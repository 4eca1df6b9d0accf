// Stand-in for the record plugin's audio-interruption mode (none, pause, pause and resume).
package app.audio2;

public enum PauseMode {
    NONE,
    PAUSE,
    PAUSE_RESUME
}
