package results;

public class MethodResult {
}
