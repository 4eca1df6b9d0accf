package channel;

public interface CallHandler {
}
