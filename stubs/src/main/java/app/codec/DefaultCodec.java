package app.codec;

public class DefaultCodec {
}
