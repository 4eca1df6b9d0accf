package app.analysis;

public class ListenerBridge {
}
