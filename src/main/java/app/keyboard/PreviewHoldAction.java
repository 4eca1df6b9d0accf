package app.keyboard;

public class PreviewHoldAction {
}
