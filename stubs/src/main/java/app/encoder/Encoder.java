package app.encoder;

public class Encoder {
}
