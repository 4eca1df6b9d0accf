package app.platformview;

public class InputCallback {
}
