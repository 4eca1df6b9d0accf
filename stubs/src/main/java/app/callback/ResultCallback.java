package app.callback;

public class ResultCallback {
}
