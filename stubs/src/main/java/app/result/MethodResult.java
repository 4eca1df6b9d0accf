package app.result;

public class MethodResult {
}
