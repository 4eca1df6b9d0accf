package app.keyboard;

public class ColorScheme {
}
