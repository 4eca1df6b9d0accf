package app.errors;

public class ActivityUnavailableException {
}
