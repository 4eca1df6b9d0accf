package app.keyboard;

public class KeyButton {
}
