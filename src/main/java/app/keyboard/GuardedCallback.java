package app.keyboard;

public class GuardedCallback {
}
