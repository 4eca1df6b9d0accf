package app.keyboard;

public class KeyboardThemePalette {
}
