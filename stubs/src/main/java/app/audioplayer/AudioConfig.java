package app.audioplayer;

public class AudioConfig {
}
