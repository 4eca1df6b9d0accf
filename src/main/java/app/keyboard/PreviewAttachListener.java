package app.keyboard;

public class PreviewAttachListener {
}
