package pools;

public class ReplyCallback {
}
