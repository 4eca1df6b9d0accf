package channel;

public interface MessageHandler {
}
