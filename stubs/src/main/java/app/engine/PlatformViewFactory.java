package app.engine;

public interface PlatformViewFactory {
}
