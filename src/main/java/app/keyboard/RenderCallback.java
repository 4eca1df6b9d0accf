package app.keyboard;

public class RenderCallback {
}
