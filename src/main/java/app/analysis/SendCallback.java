package app.analysis;

public class SendCallback {
}
