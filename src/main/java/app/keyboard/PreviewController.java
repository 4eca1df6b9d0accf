package app.keyboard;

public class PreviewController {
}
