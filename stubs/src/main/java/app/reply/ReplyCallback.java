package app.reply;

public class ReplyCallback {
}
