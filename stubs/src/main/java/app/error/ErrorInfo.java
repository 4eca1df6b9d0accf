package app.error;

public class ErrorInfo {
}
