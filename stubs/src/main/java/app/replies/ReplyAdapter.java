package app.replies;

public class ReplyAdapter {
}
