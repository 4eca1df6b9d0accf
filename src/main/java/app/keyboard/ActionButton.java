package app.keyboard;

public class ActionButton {
}
