package unnamed;

public class MethodCall {
}
