package app.ui;

public class DeferredRenderTask {
}
