package app.keyboard;

public class ErrorHandler {
}
