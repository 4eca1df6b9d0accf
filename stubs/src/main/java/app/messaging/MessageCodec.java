package app.messaging;

public class MessageCodec {
}
