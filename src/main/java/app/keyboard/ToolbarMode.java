package app.keyboard;

public class ToolbarMode {
}
