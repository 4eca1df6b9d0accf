package app.keyboard;

public class PlaceholderColors {
}
