package app.encoder;

public class EncoderListener {
}
