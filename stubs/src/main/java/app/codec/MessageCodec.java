package app.codec;

public class MessageCodec {
}
