// Stand-in for the Flutter embedding's engine context a platform view factory creates its views in.
package app.engine;

public class EngineContext {
}
