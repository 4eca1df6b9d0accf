package channels;

public class MethodResult {
}
