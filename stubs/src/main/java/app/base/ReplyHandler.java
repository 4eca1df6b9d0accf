package app.base;

public class ReplyHandler {
}
