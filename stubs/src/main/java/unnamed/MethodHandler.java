package unnamed;

public interface MethodHandler {
}
