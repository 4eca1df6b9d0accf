package app.messaging;

public interface MessageHandler {
}
