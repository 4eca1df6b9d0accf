package app.keyboard;

public class ToggleTask {
}
