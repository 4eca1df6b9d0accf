package app.audio2;

public class AudioCodec {
}
