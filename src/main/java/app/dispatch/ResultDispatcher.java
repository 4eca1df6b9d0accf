package app.dispatch;

public class ResultDispatcher {
}
