package channel;

public class MethodResult {
}
