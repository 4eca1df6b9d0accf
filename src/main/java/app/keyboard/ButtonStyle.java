package app.keyboard;

public class ButtonStyle {
}
