package channel;

public interface IncomingMessageHandler {
}
