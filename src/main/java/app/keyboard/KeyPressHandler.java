package app.keyboard;

public class KeyPressHandler {
}
