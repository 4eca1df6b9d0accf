package app.toolbar;

public class ToolbarController {
}
