package app.keyboard;

public class TagPalette {
}
