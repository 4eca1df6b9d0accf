package messaging;

public class MessageCodec {
}
