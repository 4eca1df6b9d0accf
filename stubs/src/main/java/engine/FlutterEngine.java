package engine;

public class FlutterEngine {
}
