// Stand-in for the Flutter embedding's PlatformViewFactory role that creates engine contexts (the
// app names it app.engine.PlatformViewFactory).
package app.engine;

public interface PlatformViewFactory {
    EngineContext createEngineContext();
}
