package ca;

public class MethodResult {
}
