package app.keyboard;

public class PreviewTouchListener {
}
