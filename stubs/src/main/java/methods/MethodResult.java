package methods;

public class MethodResult {
}
