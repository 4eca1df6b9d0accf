package channel;

public interface EventStreamHandler {
}
