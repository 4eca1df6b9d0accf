package app.input;

public class KeyCallback {
}
