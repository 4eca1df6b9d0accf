package app.receiver;

public interface Receiver {
}
