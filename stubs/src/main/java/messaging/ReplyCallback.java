package messaging;

public class ReplyCallback {
}
