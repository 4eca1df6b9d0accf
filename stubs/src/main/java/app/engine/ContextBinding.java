package app.engine;

public class ContextBinding {
}
