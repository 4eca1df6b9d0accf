package channel;

public interface ReplyHandler {
}
