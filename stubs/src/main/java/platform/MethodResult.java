package platform;

public class MethodResult {
}
