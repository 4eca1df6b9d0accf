package app.keyboard;

public class SessionCallback {
}
