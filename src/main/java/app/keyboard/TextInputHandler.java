package app.keyboard;

public class TextInputHandler {
}
