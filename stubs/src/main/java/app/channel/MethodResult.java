package app.channel;

public class MethodResult {
}
