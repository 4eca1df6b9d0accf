package app.platform;

public class MethodResult {
}
