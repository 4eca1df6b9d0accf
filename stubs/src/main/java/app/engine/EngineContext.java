package app.engine;

public class EngineContext {
}
