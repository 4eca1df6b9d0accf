package channel;

public interface MethodCallHandler {
}
